package video.downloader.hdvideodownloader.feedback;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the feedback service: "status" tells whether it was accepted, "message" is shown to the
 * user.
 */
public class ModelFeedback {

    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
