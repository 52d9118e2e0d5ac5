/*
 * Reads and updates splash-screen counters kept in a preferences DataStore, and runs each access
 * on the IO dispatcher. One counter tallies activations. The other counts showings of a splash
 * image and is tied to the URL stored with it, so a new URL starts again from zero. Write failures
 * are logged and not rethrown, so callers of the setters see no DataStore exception.
 */
package com.dravilor.care

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import com.dravilor.care.utils.ThirdPartyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SplashViewModel(private val dataStore: DataStore<Preferences>, val thirdPartyUtils: ThirdPartyUtils) :
    ViewModel() {

    companion object {
        val activeCountKey = intPreferencesKey("active_count")
        val splashImageUrlKey = stringPreferencesKey("splash_image_url")
        val splashImageCountKey = intPreferencesKey("splash_image_count")
    }

    /**
     * Delegates to thirdPartyUtils off the main thread.
     */
    suspend fun getInformationAgree(): Boolean = withContext(Dispatchers.IO) { thirdPartyUtils.isInformationAgree }

    suspend fun getActiveCount(): Int {
        return withContext(Dispatchers.IO) {
            // A missing key reads as 0.
            dataStore.data.first()[activeCountKey] ?: 0
        }
    }

    // The stored count only applies while the stored image URL matches.
    suspend fun getSplashImageCount(url: String): Int {
        return withContext(Dispatchers.IO) {
            // Example: with URL a stored alongside count 4, a request for b returns 0.
            if (dataStore.data.first()[splashImageUrlKey] != url) {
                return@withContext 0
            }
            dataStore.data.first()[splashImageCountKey] ?: 0
        }
    }


    suspend fun increaseActiveCount() {
        withContext(Dispatchers.IO) {
            try {
                // edit applies this read-modify-write as one transaction, so concurrent increments
                // are not lost.
                dataStore.edit { preferences ->
                    preferences[activeCountKey] = (preferences[activeCountKey] ?: 0) + 1
                }
            } catch (e: Exception) {
                Log.e("Care", "datastore exception", e)
            }
        }
    }

    suspend fun setSplashImageCount(url: String, count: Int) {
        withContext(Dispatchers.IO) {
            try {
                // The URL and the count are written in one transaction, so they stay in step.
                dataStore.edit { preferences ->
                    preferences[splashImageUrlKey] = url
                    preferences[splashImageCountKey] = count
                }
            } catch (e: Exception) {
                Log.e("Care", "datastore exception", e)
            }
        }

    }
}
