/*
 * Immutable holder for one media-store video row: file path, bucket folder name, row id and
 * thumbnail string, all set by the constructor and read through getters.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

public class VideoModel {
    private String path;
    private String folder;
    private String columnId;

    public VideoModel(String path, String folder, String columnId, String thumnail) {
        this.path = path;
        this.folder = folder;
        this.columnId = columnId;
        this.thumnail = thumnail;
    }

    /**
     * Declared after the constructor but assigned by it like the other fields.
     */
    private String thumnail;

    public String getPath() {
        return path;
    }

    public String getFolder() {
        return folder;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getThumnail() {
        return thumnail;
    }
}
