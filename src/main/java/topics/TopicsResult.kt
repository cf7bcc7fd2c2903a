/*
 * Holds a topics response whose equality and hash ignore list order.
 */
package topics

import java.util.Objects

class TopicsResult @JvmOverloads constructor(
  val topics: List<TopicItem>,
  val encryptedTopics: List<*> = emptyList<Any>(),
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is TopicsResult) {
      return false
    }
    // Comparing sizes as well as sets makes duplicates count: [a, b] against [a, b, b] is unequal
    // by size, but [a, a, b] against [a, b, b] is equal.
    return (
      topics.size == other.topics.size &&
        encryptedTopics.size == other.encryptedTopics.size &&
        HashSet(topics) == HashSet(other.topics) &&
        HashSet(encryptedTopics) == HashSet(other.encryptedTopics)
    )
  }

  override fun hashCode(): Int {
    // Hashes the same sets that equals compares, so equal results hash alike.
    return Objects.hash(HashSet(topics), HashSet(encryptedTopics))
  }

  override fun toString(): String {
    return "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
  }
}
