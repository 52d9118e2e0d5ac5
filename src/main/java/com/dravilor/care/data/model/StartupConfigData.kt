/*
 * Holds the startup configuration payload decoded from JSON and lets it travel between Android
 * components inside a Parcel. writeToParcel and CREATOR.createFromParcel mirror each other field
 * by field in constructor order, so they must always change together. Each nullable object, list
 * or map is preceded by an int presence flag, 0 for null and 1 otherwise. Lists and the map also
 * carry their size, and nested values delegate to their own Parcelable code. String lists use the
 * platform's string list helpers, which record null themselves.
 */
package com.dravilor.care.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi builds the JSON adapter for this class from the constructor; searchLink and privacyCode
 * are the only non-null properties, so a payload lacking either cannot produce an instance.
 */
@JsonClass(generateAdapter = true)
@Keep
data class StartupConfigData(
    val slotList: Map<String, Adver?>?,
    val hotWords: List<String>?,
    val voiceWords: List<VoiceWord>?,
    val hotNews: List<HotNews>?,
    val startUp: StartUp?,
    val statusConfig: StatusConfig?,
    @Json(name = "weblink") val webLink: WebLink?,
    @Json(name = "weblinkNoImg") val webLinkNoImg: WebLink?,
    val searchLink: String,
    val schemaBlack: List<String>?,
    val privacyCode: Int
): Parcelable {
    /**
     * The companion is named CREATOR, the static field name Android looks up when unparcelling
     * this type.
     */
    companion object CREATOR : Parcelable.Creator<StartupConfigData> {
        override fun createFromParcel(parcel: Parcel): StartupConfigData {
            // Arguments are read strictly in the order writeToParcel wrote them; reading one value
            // too many or too few shifts every later field onto the wrong bytes.
            return StartupConfigData(
                if (parcel.readInt() != 0) {
                    // For a present map the next int is the entry count n, and a LinkedHashMap
                    // keeps entries in the order they were written; for example, flag 1 then 2
                    // means two key, flag and value groups follow.
                    parcel.readInt().let { n ->
                        LinkedHashMap<String, Adver?>(n).apply {
                            repeat(n) {
                                // Each entry is a non-null key string followed by its own presence
                                // flag, so a null Adver value survives the round trip as null.
                                this.set(parcel.readString()!!, if (parcel.readInt() != 0) Adver.CREATOR.createFromParcel(parcel) else null)
                            }
                        }
                    }
                } else null,
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) {
                    // Same flag-then-count layout as the map; each VoiceWord is read by its own
                    // creator, which must consume exactly what its writeToParcel wrote.
                    parcel.readInt().let { n ->
                        ArrayList<VoiceWord>(n).apply {
                            repeat(n) {
                                this.add(VoiceWord.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                } else null,
                if (parcel.readInt() != 0) {
                    parcel.readInt().let { n ->
                        ArrayList<HotNews>(n).apply {
                            repeat(n) {
                                this.add(
                                    HotNews.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                } else null,
                if (parcel.readInt() != 0) {
                    // Single nested objects carry only the presence flag, with no count.
                    StartUp.CREATOR.createFromParcel(parcel)
                } else null,
                if (parcel.readInt() != 0) {
                    StatusConfig.CREATOR.createFromParcel(parcel)
                } else null,
                if (parcel.readInt() != 0) {
                    // WebLink is unparcelled through parcelableCreator; both links use this same
                    // flag-then-object layout.
                    parcelableCreator<WebLink>().createFromParcel(parcel)
                } else null,
                if (parcel.readInt() != 0) {
                    parcelableCreator<WebLink>().createFromParcel(parcel)
                } else null,
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readInt(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<StartupConfigData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null map is written as a single 0; otherwise 1, the size, then each entry in the map's
        // iteration order.
        if (slotList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(slotList.size)
            slotList.entries.forEach {
                parcel.writeString(it.key)
                if (it.value == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The !! is needed because a Map.Entry value cannot be smart cast; the null
                    // case was already written as flag 0.
                    it.value!!.writeToParcel(parcel, flags)
                }
            }
        }
        // writeStringList records a null list itself and createStringArrayList turns it back into
        // null, so no extra flag is written.
        parcel.writeStringList(hotWords)
        if (voiceWords == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(voiceWords.size)
            voiceWords.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (hotNews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hotNews.size)
            hotNews.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (startUp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            startUp.writeToParcel(parcel, flags)
        }
        if (statusConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            statusConfig.writeToParcel(parcel, flags)
        }
        if (webLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            webLink.writeToParcel(parcel, flags)
        }
        if (webLinkNoImg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            webLinkNoImg.writeToParcel(parcel, flags)
        }
        // searchLink is non-null, so it is written with no flag and read back with !!.
        parcel.writeString(searchLink)
        parcel.writeStringList(schemaBlack)
        // privacyCode goes last, matching the final readInt in createFromParcel.
        parcel.writeInt(privacyCode)
    }
}
