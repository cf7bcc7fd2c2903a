/*
 * Replaces the base client's steps according to apiLevel. Levels 0 and 2 pass the response to
 * p4.x_2.g instead of the base mapping. Any level outside the listed cases falls back to the base
 * request or parser.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager

/**
 * Topics client whose variants 0, 1, 2 and 4 pass the caller's record-observation flag.
 */
class TopicsVersionedClient(
  manager: TopicsManager,
  private val apiLevel: Int,
) : TopicsClient(manager) {
  override fun buildRequest(request: BodyHotspot): GetTopicsRequest =
    when (apiLevel) {
      // Level 3 and any other unlisted value build the base request, which does not set the flag.
      0, 1, 2, 4 -> {
        d3.d_2.e(d3.d_2.d())
          .setShouldRecordObservation(request.shouldRecordObservation)
          .build()
      }
      else -> super.buildRequest(request)
    }

  override fun parseResponse(response: GetTopicsResponse): TopicsResult =
    when (apiLevel) {
      0, 2 -> p4.x_2.g(response)
      else -> super.parseResponse(response)
    }
}
