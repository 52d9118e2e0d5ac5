/*
 * Holds English text for a speech-recognition screen as four string arrays: labels and help text,
 * status lines, error descriptions, and titles for an error display. The arrays have no keys, so
 * an entry is reached only by its position. SecondLocaleStrings and ThirdLocaleStrings use the
 * same field names and the same lengths, 14, 8, 72 and 2, so adding, removing or reordering an
 * entry here must be done at the same position in all three.
 */
package app.strings.locale;

public final class EnglishStrings {
    /**
     * Position 0 is an HTML credit line with an anchor, and position 1 is that anchor's target on
     * its own. Positions 12 and 13 hold the same usage tips joined by newline characters, except
     * that 13 drops the fourth tip.
     */
    public static final String[] uiLabels = {
            "Powered by <a href=\"http://dev.voicecloud.cn/msc/help.html\">iFLYTEK</a> ",
            "http://dev.voicecloud.cn/msc/help.html",
            "I know",
            "Details",
            "Cancel",
            "Done",
            "Settings",
            "More",
            "Restart",
            "Retry",
            "Replay",
            "Request result",
            "1.Please keep moderate speech\n2.Away from mic about 10 centimeters\n3.Please use it in a relative quiet environment\n4.Severel words can be once",
            "1.Please keep moderate speech\n2.Away from mic about 10 centimeters\n3.Please use it in a relative quiet environment\n" };
    /**
     * Short status texts, running from help and connecting through listening, fetching the result
     * and fetching audio to uploading.
     */
    public static final String[] statusMessages = { "Help", "Connecting server...", "Speak now", "Getting result...",
       "Getting audio...", "Error", "iFLYTEK TTS", "Uploading data" };
    /**
     * Roughly grouped: network and recording errors first, then engine and authorisation errors,
     * test-paper and image checks, face-detection results, audio-quality checks, and finally model
     * and user-group errors.
     */
    public static final String[] errorMessages = { "", "Network failure", "Access result timeout", "Invalid network connection",
       "Permission denied", "Invalid result", "Connect to server failed", "Invalid parameter", "Unexpected error",
       "Recording failed", "No match", "No speech detected", "Coding error", "Invalid text", "Open file failed",
       "Audioplayer error", "Out of memory", "Text overflow", "Login check failed", "Network is busy",
       "Invalid data", "Invalid grammar", "Local resource failed", "invalid user", "invalid password",
       "Permission denied VoiceApp", "Browser not installed", "engine busy,please wait", "engine init fail",
       "engine not installed", "local engine error", "script error", "invalid authorization", "No picture detected",
       "Picture no content",  "Silent or low volume",  "Noisy or short audio", "Not paper data",
       "Wrong paper content", "Wrong audio format", "Other data exception", "Wrong paper format",
       "Exist unlisted word", "Face not detected","Face inclined to left", "Face inclined to right",
       "Face clockwise rotated", "Face anti-clockwise rotated", "Wrong image size", "Abnormal illumination",
       "Face occultation",  "Invalid model",  "Illegal input type",  "Incomplete input", "Too much input data",
       "Kernel exception",  "Rgn exceeded 9", "Truncated sonic wave",  "Too much noise",   "Low volume",
       "Zero audio",  "Short audio",    "Mismatching audio",   "No enough audio",   "Model not found",
       "Model is creating",  "Already existed",    "Group not existed",   "Group is empty",   "User not in group",
       "Overflow", "Unavailable authid"};
    /**
     * A heading for an error code, followed by the generic unexpected-error text.
     */
    public static final String[] errorTitles = {"Error code", "Unexpected error"};
}
