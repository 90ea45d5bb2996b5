/*
 * Intent extra keys for the hashtag screens; HashTag_ActivityTagDetails reads the first two as
 * literal strings.
 */
package evmevex.freevideodownloder.savevideos.hashtag;

public class HashTag_Constant {
    public static final String NAME_TAG = "tag_name";
    public static final String TAG_DETAIL_NAME = "tag_name_detail";
    public static final String mCATEGORY = "category";
}
