package evmevex.freevideodownloder.savevideos.models;

/**
 * A Facebook friend with stories: the bucket id, the owner's name and picture, and the story id
 * that opens the bucket.
 */
public class FbStoryModel {

    private String id;

    private String name;

    private String dp;

    private String storyId;

    public FbStoryModel(String id, String name, String dp, String storyId) {
        this.id = id;
        this.name = name;
        this.dp = dp;
        this.storyId = storyId;
    }

    public String getName() {
        return name;
    }

    public String getDp() {
        return dp;
    }

    public String getStoryId() {
        return storyId;
    }
}
