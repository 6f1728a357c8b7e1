package app.topics

import java.util.Objects

/** The GetTopicsResponse encapsulates the response from a getTopic call. */
class TopicsResponse(
    val topics: List<Any?>,
    val encryptedTopics: List<Any?> = emptyList()
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TopicsResponse) return false
    // Order is ignored: sizes and element sets must match, so [a, a, b] equals [a, b, b].
    return topics.size == other.topics.size &&
        encryptedTopics.size == other.encryptedTopics.size &&
        HashSet(topics) == HashSet(other.topics) &&
        HashSet(encryptedTopics) == HashSet(other.encryptedTopics)
  }

  override fun hashCode(): Int {
    // Order is ignored here too, as in equals.
    return Objects.hash(HashSet(topics), HashSet(encryptedTopics))
  }

  override fun toString(): String {
    return "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
  }
}
