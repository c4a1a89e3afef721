package events;

import app.response.Attachment;

/**
 * The end of an upload: the uploaded file as the server described it (empty when the upload
 * failed), the kind of upload, the image size when it was an image (0 otherwise) and the subtitle
 * given with the file. Listeners name the file differently (attachment, result, file, data,
 * response); all of them return the same attachment.
 */
public class UploadEvent {
    private final Attachment attachment;
    private final String type;
    private final int width;
    private final int height;
    private final String subtitle;

    /**
     * Width and height are 0 unless the upload was an image.
     */
    public UploadEvent(Attachment attachment, String type, int width, int height, String subtitle) {
        this.attachment = attachment;
        this.type = type;
        this.width = width;
        this.height = height;
        this.subtitle = subtitle;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    /**
     * The same attachment as getAttachment; the other names exist for listeners that use them.
     */
    public Attachment getResult() {
        return attachment;
    }

    public Attachment getFile() {
        return attachment;
    }

    public Attachment getData() {
        return attachment;
    }

    public Attachment getResponse() {
        return attachment;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
