/*
 * Carries the generic type List of FbStoryModel for Gson when the tray is saved.
 */
package app.stories;

import com.google.gson.reflect.TypeToken;

import evmevex.freevideodownloder.savevideos.models.FbStoryModel;

import java.util.List;

public final class StoryListTypeToken extends TypeToken<List<FbStoryModel>> {
}
