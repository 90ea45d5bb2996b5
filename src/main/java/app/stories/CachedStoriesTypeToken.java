/*
 * Carries the generic type List of FbStoryModel so Gson can read the cached stories back.
 */
package app.stories;

import com.google.gson.reflect.TypeToken;

import evmevex.freevideodownloder.savevideos.models.FbStoryModel;

import java.util.List;

public final class CachedStoriesTypeToken extends TypeToken<List<FbStoryModel>> {
}
