/*
 * Fetches ad topics from the Android TopicsManager and maps them into a TopicsResult. getTopics
 * builds a request, suspends the coroutine around manager.getTopics, and then parses the response
 * it resumes with. Subclasses override buildRequest or parseResponse to change either step.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Base client that requests topics from the [TopicsManager].
 */
abstract class TopicsClient(
  val manager: TopicsManager,
) {
  open fun buildRequest(request: BodyHotspot): GetTopicsRequest =
    d3.d_2.e(d3.d_2.d()).build()

  open suspend fun getTopics(request: BodyHotspot): TopicsResult {
    val managerRequest = buildRequest(request)

    val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
      val executor = L1.e_2(0)
      val callback = C1.f_2(continuation)

      manager.getTopics(managerRequest, executor, callback)
    }
    return parseResponse(response)
  }

  open fun parseResponse(response: GetTopicsResponse): TopicsResult {
    // Each topic keeps only its taxonomy version, model version and topic id, in response order.
    val topics = response.topics.map { TopicItem(it.taxonomyVersion, it.modelVersion, it.topicId) }
    return TopicsResult(topics)
  }
}
