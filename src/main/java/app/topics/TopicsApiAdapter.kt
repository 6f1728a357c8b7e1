/*
 * Converts topics requests and responses for the platform TopicsManager according to apiVersion.
 * Only the listed versions are handled here; every other version goes to the ConstraintTracker
 * conversions.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import measurement.TopicsRequestBuilders
import network.NetworkUtils

class TopicsApiAdapter(mgr: TopicsManager, val apiVersion: Int) :
    ConstraintTracker(mgr) {

  public override fun toRequest(request: TopicsRequest): GetTopicsRequest {
    // Versions 0, 1, 2 and 4 build the request from a new source and copy only
    // shouldRecordObservation; version 3, for example, falls through to the base conversion.
    when (apiVersion) {
      0,
      2,
      1,
      4 -> {
        return TopicsRequestBuilders.newBuilder(TopicsRequestBuilders.createSource())
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
      }
    }
    return super.toRequest(request)
  }

  override fun toTopicsResponse(response: GetTopicsResponse): TopicsResponse {
    when (apiVersion) {
      0,
      2 -> {
        return NetworkUtils.parseResponse(response)
      }
    }
    return super.toTopicsResponse(response)
  }
}
