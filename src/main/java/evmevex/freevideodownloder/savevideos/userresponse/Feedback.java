package evmevex.freevideodownloder.savevideos.userresponse;

/**
 * Reply of the feedback API: status true when the feedback was stored, and the server's message.
 */
public class Feedback {
    public boolean status;
    public String message;

    public boolean isStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }
}
