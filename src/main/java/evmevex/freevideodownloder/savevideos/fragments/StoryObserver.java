/*
 * Receives the story tray for the stored session, keeps the entries that have a user, and shows
 * them in the fragment's horizontal user row. Tapping a user passes that user's pk to the
 * fragment's callStoriesDetailApi, whose response fills the story grid. It works directly on the
 * fragment's fields (progressBar, mUserList, mContext, _userAdapter), which init binds, so it
 * relies on the fragment's view having been created first.
 */
package evmevex.freevideodownloder.savevideos.fragments;

import android.view.View;

import evmevex.freevideodownloder.savevideos.models.Story;
import evmevex.freevideodownloder.savevideos.models.Tray;

import app.status.StoryUserAdapter;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

/** @noinspection ALL*/
class StoryObserver extends DisposableObserver<Story> {
    /**
     * The fragment whose views and API calls this observer uses; set once in the constructor.
     */
    final FragmentInstaDownload fragment;

    /**
     * A failure only hides the progress bar, and the user row keeps what it showed before.
     */
    @Override
    public void onError(Throwable e) {
        fragment.progressBar.setVisibility(View.GONE);
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        fragment.progressBar.setVisibility(View.GONE);
    }

    /**
     * Entries without a user are dropped before display. Example: a tray of 5 entries, 2 of them
     * without a user, shows 3 users. If none are left, the previous adapter stays in place and the
     * row keeps its last users.
     */
    @Override
    public void onNext(Story _item) {
        try {
            ArrayList<Tray> _items = new ArrayList<>();
            for (int i = 0; i < _item.getTray().size(); i++) {
                if (_item.getTray().get(i).getUser() != null) {
                    _items.add(_item.getTray().get(i));
                }
            }

            fragment.mUserList.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
            try {
                if (_items.size() != 0) {
                    // The click callback receives the position and the tray entry; only the
                    // entry's user pk is passed on.
                    fragment._userAdapter = new StoryUserAdapter(fragment.mContext, _items, (position, tray) -> openStoryDetail(position, tray));
                    fragment.mUserList.setAdapter(fragment._userAdapter);
                    fragment._userAdapter.notifyDataSetChanged();

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StoryObserver(FragmentInstaDownload fragment) {
        this.fragment = fragment;
    }

    void openStoryDetail(int position, Tray tray) {
        fragment.callStoriesDetailApi(String.valueOf(tray.getUser().getPk()));
    }
}
