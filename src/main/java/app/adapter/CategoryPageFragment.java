package app.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import data.CategoryItem;

import evmevex.freevideodownloder.savevideos.MyApplication;
import evmevex.freevideodownloder.savevideos.R;

import java.util.ArrayList;

/**
 * One page of Activity_DP_ScrollableTabs: the frames of one category (MyApplication.mCategories at
 * the page's position) in an ImageGridAdapter grid.
 */
public final class CategoryPageFragment extends Fragment {

    public static CategoryPageFragment newInstance(int position) {
        CategoryPageFragment fragment = new CategoryPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dp_category, container, false);
        int position = requireArguments().getInt("position");
        ArrayList frames = new ArrayList();
        if (MyApplication.mCategories != null && position < MyApplication.mCategories.size()) {
            frames = ((CategoryItem) MyApplication.mCategories.get(position)).frames;
        }
        RecyclerView grid = view.findViewById(R.id.dpCategoryGrid);
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        grid.setAdapter(new ImageGridAdapter(requireActivity(), frames));
        return view;
    }
}
