package evmevex.freevideodownloder.savevideos.hashtag;

/**
 * A mutable pair of a name and its hashtags, stored as a single String, through public fields and
 * getters and setters.
 */
public class Model_SubCategory {
    public String Hashtags;
    public String Name;

    public String getHashtags() {
        return this.Hashtags;
    }

    public String getName() {
        return this.Name;
    }

    public void setHashtags(String str) {
        this.Hashtags = str;
    }

    public void setName(String str) {
        this.Name = str;
    }
}
