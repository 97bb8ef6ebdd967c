/*
 * Shows a movie grid inside a child container. loadData maps the tab index to a list type string,
 * builds a BaseGridFragment carrying that type in its arguments, and passes it to attachFragment
 * using the type as the tag. attachFragment adds a new child the first time a tag appears. On
 * later calls it hides the other children and shows the existing one, recording whichever is shown
 * as activeFragment.
 */
package com.dorsanex.tvguide.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.base.BaseFragment;

public class MoviesFragment extends BaseFragment {
    /**
     * Selects the list type in loadData: 0 popular, 1 top_rated, 2 upcoming, 3 now_playing. Any
     * other value leaves type at its previous value.
     */
    private int tab = 0;
    private String type = "";

    private Fragment fragment , activeFragment;
    private String tag = "";
    public static MoviesFragment newInstance() {
        Bundle args = new Bundle();

        MoviesFragment fragment = new MoviesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void loadData(Bundle bundle) {
        if(tab == 0){
            type= "popular";
        }else if(tab == 1){
            type = "top_rated" ;
        }else if (tab == 2){
            type = "upcoming";
        }else if(tab == 3 ){
            type = "now_playing";
        }

        fragment = BaseGridFragment.newInstance();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type" , type);
        bundle1.putInt("typeM" , 0);
        fragment.setArguments(bundle1);
        attachFragment(fragment , type );
    }

    @SuppressLint("RestrictedApi")
    public void attachFragment(Fragment fragment, String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag lookup decides between adding and reusing. When a child with this tag already
        // exists, the fragment argument is not used at all.
        Fragment f = fm.findFragmentByTag(tag);
        if (f == null) {
            ft.add(R.id.container, fragment, tag);
            ft.addToBackStack(tag);
            this.activeFragment = fragment;
            ft.commit();

        } else {
            // Walks the child list, hiding every non-null child other than the tagged one. When it
            // reaches the tagged child, it shows it and commits the transaction.
            for(int i =0 ; i < fm.getFragments().size(); i++){
                Fragment childFragment = fm.getFragments().get(i);
                if(childFragment!=null){
                    if(childFragment!=fm.findFragmentByTag(tag)){
                        ft.hide(childFragment);

                    }else{
                        this.activeFragment = fm.findFragmentByTag(tag);
                        ft.show(fm.findFragmentByTag(tag));
                        ft.commit();
                    }
                }
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tabs;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
    }

    public View getvRoot() {
        return vRoot;
    }

    /**
     * Filled by MoviesFragment_ViewBinding from R.id.root; getvRoot returns it.
     */
    @BindView(R.id.root)
    View vRoot;

}
