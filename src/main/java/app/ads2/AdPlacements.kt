/*
 * Maps remote-config keys to ad placement settings, one RemoteModel per key, for the app's
 * screens. During deserialization each property is filled from the entry whose key matches its
 * SerialName. Each property has a default of RemoteModel(""), so in kotlinx.serialization that key
 * is optional and a missing entry leaves the default in place. The properties are read-only and
 * private, so the getters below are the only way to read them. equals and hashCode walk the same
 * 24 fields in the same order, which keeps the two consistent.
 */
package app.ads2

import com.admobads.data.RemoteModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds one RemoteModel per screen placement, each tagged through SerialName with the string key it is
 * known by.
 */
@Serializable
class AdPlacements {
    /**
     * The key lives in the SerialName argument, apart from the property name, so renaming a property
     * leaves its key string unchanged.
     */
    @SerialName("Language_Screen_Bottom")
    private val languageBottom: RemoteModel = RemoteModel("")

    /**
     * Keys must match exactly, case included: an entry named "HTU_Screen_Bottom" fills htuBottom,
     * while "htu_screen_bottom" matches no property.
     */
    @SerialName("HTU_Screen_Bottom")
    private val htuBottom: RemoteModel = RemoteModel("")

    @SerialName("Permission_Screen_Top")
    private val permissionTop: RemoteModel = RemoteModel("")

    @SerialName("Permission_Screen_Bottom")
    private val permissionBottom: RemoteModel = RemoteModel("")

    @SerialName("Home_Screen_Bottom")
    private val homeBottom: RemoteModel = RemoteModel("")

    @SerialName("Home_Screen_Top")
    private val homeTop: RemoteModel = RemoteModel("")

    /**
     * Home and Mirroring are the only screens with a Mid key, which gives each of them three
     * slots.
     */
    @SerialName("Home_Screen_Mid")
    private val homeMid: RemoteModel = RemoteModel("")

    @SerialName("Web_Casting_Top")
    private val webCastingTop: RemoteModel = RemoteModel("")

    @SerialName("Web_Casting_Bottom")
    private val webCastingBottom: RemoteModel = RemoteModel("")

    @SerialName("Mirroring_Screen_Bottom")
    private val mirroringBottom: RemoteModel = RemoteModel("")

    @SerialName("Mirroring_Screen_Top")
    private val mirroringTop: RemoteModel = RemoteModel("")

    @SerialName("Mirroring_Screen_Mid")
    private val mirroringMid: RemoteModel = RemoteModel("")

    @SerialName("Guide_Screen_Top")
    private val guideTop: RemoteModel = RemoteModel("")

    /**
     * Videos, Pictures and Audios each have a Screen_Top, a Screen_Bottom and a Preview_Bottom
     * key, nine keys in all. The preview screens have no top key.
     */
    @SerialName("Videos_Screen_Bottom")
    private val videosBottom: RemoteModel = RemoteModel("")

    @SerialName("Videos_Screen_Top")
    private val videosTop: RemoteModel = RemoteModel("")

    @SerialName("Videos_Preview_Bottom")
    private val videosPreviewBottom: RemoteModel = RemoteModel("")

    @SerialName("Pictures_Screen_Bottom")
    private val picturesBottom: RemoteModel = RemoteModel("")

    @SerialName("Pictures_Screen_Top")
    private val picturesTop: RemoteModel = RemoteModel("")

    @SerialName("Pictures_Preview_Bottom")
    private val picturesPreviewBottom: RemoteModel = RemoteModel("")

    @SerialName("Audios_Screen_Bottom")
    private val audiosBottom: RemoteModel = RemoteModel("")

    @SerialName("Audios_Screen_Top")
    private val audiosTop: RemoteModel = RemoteModel("")

    @SerialName("Audios_Preview_Bottom")
    private val audiosPreviewBottom: RemoteModel = RemoteModel("")

    /**
     * Browser_Screen_Top and Browser_Screen_Bottom are the last two keys. hashCode folds them in
     * last too, in this order.
     */
    @SerialName("Browser_Screen_Top")
    private val browserTop: RemoteModel = RemoteModel("")

    @SerialName("Browser_Screen_Bottom")
    private val browserBottom: RemoteModel = RemoteModel("")

    /**
     * Plain accessors for the private properties; each returns the held instance without copying
     * it.
     */
    fun getAudiosBottom(): RemoteModel = audiosBottom

    /**
     * Getters are spread between equals and hashCode. Their place in the file has no effect on
     * behaviour.
     */
    fun getAudiosTop(): RemoteModel = audiosTop

    fun getBrowserBottom(): RemoteModel = browserBottom

    fun getBrowserTop(): RemoteModel = browserTop

    fun getGuideTop(): RemoteModel = guideTop

    /**
     * Equality is checked field by field over all 24 placements. A placement added here must also
     * be added to hashCode, or two objects judged equal could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        // If both sides are the same instance, true is returned without any of the 24 field
        // comparisons.
        if (this === other) return true
        // A null argument, or an object of any other class, fails this check and gives false.
        if (other !is AdPlacements) return false

        // Comparison stops at the first differing placement, and RemoteModel's own equals decides
        // each one.
        if (languageBottom != other.languageBottom) return false
        // Each != below calls RemoteModel's equals. The properties are non-null, so no null branch
        // is ever taken on either side.
        if (htuBottom != other.htuBottom) return false
        if (permissionTop != other.permissionTop) return false
        if (permissionBottom != other.permissionBottom) return false
        if (homeBottom != other.homeBottom) return false
        if (homeTop != other.homeTop) return false
        if (homeMid != other.homeMid) return false
        if (webCastingTop != other.webCastingTop) return false
        if (webCastingBottom != other.webCastingBottom) return false
        if (mirroringBottom != other.mirroringBottom) return false
        if (mirroringTop != other.mirroringTop) return false
        if (mirroringMid != other.mirroringMid) return false
        if (guideTop != other.guideTop) return false
        if (videosBottom != other.videosBottom) return false
        if (videosTop != other.videosTop) return false
        if (videosPreviewBottom != other.videosPreviewBottom) return false
        if (picturesBottom != other.picturesBottom) return false
        if (picturesTop != other.picturesTop) return false
        if (picturesPreviewBottom != other.picturesPreviewBottom) return false
        if (audiosBottom != other.audiosBottom) return false
        if (audiosTop != other.audiosTop) return false
        if (audiosPreviewBottom != other.audiosPreviewBottom) return false
        if (browserTop != other.browserTop) return false
        // The order here matches hashCode, but only the set of fields matters for equality.
        // Reordering changes which mismatch is found first, not the result.
        if (browserBottom != other.browserBottom) return false

        // This is reached only when all 24 placement pairs compare equal.
        return true
    }

    /**
     * Returns the model stored under "HTU_Screen_Bottom", whether it came from input or is the
     * default RemoteModel("").
     */
    fun getHtuBottom(): RemoteModel = htuBottom

    fun getHomeBottom(): RemoteModel = homeBottom

    fun getHomeMid(): RemoteModel = homeMid

    /**
     * Folds the 24 field hashes with multiplier 31 in Int arithmetic, so overflow wraps silently.
     * With two fields hashing to 2 and 5, the result would be 31 * 2 + 5 = 67. Field order affects
     * the result, so reordering these lines changes every hash.
     */
    override fun hashCode(): Int {
        // The seed is the first field's own hash, not a constant. Continuing the two-field example
        // with a third field hashing to 1 gives 31 * 67 + 1 = 2078.
        var result = languageBottom.hashCode()
        result = 31 * result + htuBottom.hashCode()
        result = 31 * result + permissionTop.hashCode()
        result = 31 * result + permissionBottom.hashCode()
        result = 31 * result + homeBottom.hashCode()
        result = 31 * result + homeTop.hashCode()
        result = 31 * result + homeMid.hashCode()
        result = 31 * result + webCastingTop.hashCode()
        result = 31 * result + webCastingBottom.hashCode()
        result = 31 * result + mirroringBottom.hashCode()
        result = 31 * result + mirroringTop.hashCode()
        result = 31 * result + mirroringMid.hashCode()
        result = 31 * result + guideTop.hashCode()
        result = 31 * result + videosBottom.hashCode()
        result = 31 * result + videosTop.hashCode()
        result = 31 * result + videosPreviewBottom.hashCode()
        result = 31 * result + picturesBottom.hashCode()
        result = 31 * result + picturesTop.hashCode()
        result = 31 * result + picturesPreviewBottom.hashCode()
        result = 31 * result + audiosBottom.hashCode()
        result = 31 * result + audiosTop.hashCode()
        result = 31 * result + audiosPreviewBottom.hashCode()
        result = 31 * result + browserTop.hashCode()
        result = 31 * result + browserBottom.hashCode()
        // Two instances that equals accepts share all 24 field values, so they reach this line
        // with the same result.
        return result
    }

    fun getHomeTop(): RemoteModel = homeTop

    /**
     * Returns the held model for "Language_Screen_Bottom" as is, so any change made through it is
     * seen by every later caller.
     */
    fun getLanguageBottom(): RemoteModel = languageBottom

    fun getMirroringBottom(): RemoteModel = mirroringBottom

    fun getMirroringMid(): RemoteModel = mirroringMid

    fun getMirroringTop(): RemoteModel = mirroringTop

    fun getPermissionBottom(): RemoteModel = permissionBottom

    fun getPermissionTop(): RemoteModel = permissionTop

    fun getPicturesPreviewBottom(): RemoteModel = picturesPreviewBottom

    fun getPicturesBottom(): RemoteModel = picturesBottom

    fun getPicturesTop(): RemoteModel = picturesTop

    fun getVideosBottom(): RemoteModel = videosBottom

    fun getVideosTop(): RemoteModel = videosTop

    /**
     * Returns an empty string whatever the placements hold, so printing or logging an instance
     * shows none of its fields.
     */
    override fun toString() =
        ""

    fun getWebCastingBottom(): RemoteModel = webCastingBottom

    /**
     * Returns the model for "Web_Casting_Top", the default RemoteModel("") if the input had no
     * such key.
     */
    fun getWebCastingTop(): RemoteModel = webCastingTop
}
