/*
 * Builds an app header bar from the header layout, with a title, left menu and back icons, and a
 * collapsible search field. The header search icon opens and closes the search panel. The
 * go-search icon and the keyboard's search key both call performSearch, which opens SearchActivity
 * with the typed text when a network is available. The static closeSearch flag is shared by every
 * header instance: editing the text clears it, and performSearch checks it to choose between
 * searching and clearing the field.
 */
package com.sw.advantage.customview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sw.advantage.R;
import com.sw.advantage.activities.SearchActivity;
import com.sw.advantage.common.Utils;
import com.sw.advantage.handlers.Logger;

public class ApplicationHeader extends LinearLayout {


    /**
     * Root of the inflated header layout. Every lookup below (title, icons, search panel) is done
     * inside it, and the public getters and setters skip their work when it is null.
     */
    public View view;

    private ImageView header_search;
    private ImageView goSearchImage;
    private EditText searchEditText;
    private static final String TAG = ApplicationHeader.class.getSimpleName();
    /**
     * Static, so all headers share one value. When true, performSearch clears and refocuses the
     * field instead of searching, and any text edit sets it back to false.
     */
    public static boolean closeSearch = false;

    /**
     * instantiates a new application header.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public ApplicationHeader(final Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's own root params are not applied; that is why
        // params are set by hand before addView below.
        view = inflater.inflate(R.layout.header, null);
        header_search = (ImageView) view
                .findViewById(R.id.header_search);
        setListner(header_search, view);

        goSearchImage = (ImageView) view.findViewById(R.id.goSearch);
        setListnerS(goSearchImage,view);
        searchEditText=(EditText)view.findViewById(R.id.searchedtext);
        // Any change to the text resets the go icon and clears closeSearch, including the clearing
        // done by resetSearch or the toggle.
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                goSearchImage.setImageResource(R.drawable.search);
                closeSearch=false;
            }
        });
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        addView(view);
        LayoutParams params2 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params2);
        // The keyboard's search key runs the same path as tapping the go icon. Returning true
        // consumes that action, and any other action id is left to default handling.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(goSearchImage);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Empties the field and restores its hint, but leaves the panel and both icons as they are;
     * closeSearch() collapses the panel.
     */
    public void resetSearch(){
        Logger.d(TAG,"resetSearch");
        if(searchEditText!=null){
            Logger.d(TAG,"resetSearch");
            searchEditText.setText("");
            searchEditText.setHint("Search");
        }
    }

    //set headear search to search layout
    void setListner(final ImageView imageView, final View headerView) {

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both views are looked up on each click rather than cached, and the local
                // searchEditText hides the field of the same name.
                RelativeLayout searchLayout = (RelativeLayout) headerView
                        .findViewById(R.id.searchLayout);
                EditText searchEditText = (EditText) findViewById(R.id.searchedtext);
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                // The panel's current visibility picks the branch. If it is hidden, the panel
                // opens with focus and keyboard and shows the cross icon. If it is shown, the
                // keyboard hides, the panel collapses and the search icon returns.
                if (!searchLayout.isShown()) {
                    searchEditText.requestFocus();
                    imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
                    searchEditText.setText("");
                    searchEditText.setHint("Search");
                    Utils.expand(searchLayout);
                    imageView.setImageResource(R.drawable.cross_selector);
                } else {

                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    Utils.collapse(searchLayout);
                    imageView.setImageResource(R.drawable.search);
                    ApplicationHeader.this.searchEditText.setText("");
                    ApplicationHeader.this.searchEditText.setHint("Search");

                }



                            }
        });
    }
    /**
     * Collapses the search panel and resets the toggle icon without touching the text or the
     * keyboard; performSearch calls it before opening the results screen.
     */
    public void closeSearch() {
        header_search.setImageResource(R.drawable.search);
        RelativeLayout searchLayout = (RelativeLayout) view
                .findViewById(R.id.searchLayout);
        Utils.collapse(searchLayout);
    }

    /**
     * set header search to main search.
     */
    void setListnerS(final ImageView imageView, final View headerView) {

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                performSearch(imageView);
            }
        });
    }

    //this will set title text in headear
    public void setHeaderTitle(String titleStr){
        if(view != null){
            TextView titleView = (TextView)view.findViewById(R.id.header_text);
            if(titleView != null){
                titleView.setText(titleStr);
            }
        }
    }

    //this will return title text of header
    public String getHeaderTitle(){
        if(view !=null){
            TextView titleView = (TextView)view.findViewById(R.id.header_text);
            if(titleView != null){
                return titleView.getText().toString();
            }
        }
        // Fallback title when the header view or its title view cannot be found.
        return "Math";
    }

    //this will remove search icon from right of header


    public void removeRightSearchImage(){
        if(view !=null){
            ImageView serachImage = (ImageView)view.findViewById(R.id.header_search);
            if(serachImage != null){
                serachImage.setVisibility(View.GONE);
            }
        }
    }

    public void menuClicked(){

    }

    //left icon of header will set to menu icon with this
    public void setLeftIconToMenu(){
        // Hides the back icon with INVISIBLE, so its space stays reserved; setLeftIconToBack does
        // the reverse but hides the menu icon with GONE.
        if(view !=null){
            ImageView leftIcon = (ImageView)view.findViewById(R.id.header_leftICon);
            ImageView leftBack = (ImageView)view.findViewById(R.id.header_leftBack);
            if(leftIcon != null){
                leftIcon.setVisibility(View.VISIBLE);
                leftBack.setVisibility(View.INVISIBLE);
            }
        }
    }

    //left icon of header will set to back icon with this

    public void setLeftIconToBack(){
        if(view !=null){
            ImageView leftIcon = (ImageView)view.findViewById(R.id.header_leftICon);
            ImageView leftBack = (ImageView)view.findViewById(R.id.header_leftBack);
            if(leftIcon != null){
                leftIcon.setVisibility(View.GONE);
                leftBack.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Branches on the shared closeSearch flag. When it is false and a network is available,
     * non-empty text leads to the search; empty text does nothing, and no network shows a dialog
     * instead. When it is true, the field is cleared, the given icon restored, the flag reset and
     * the keyboard reopened.
     */
    public void performSearch(ImageView goSearchImage){
        InputMethodManager ims = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        Bundle bundle = new Bundle();
        if(!closeSearch){
            if(Utils .isNetworkAvailable(getContext())){
                String text=searchEditText.getText().toString();
                // Only truly empty text is skipped, so text of spaces alone still starts a search.
                if(!text.equalsIgnoreCase("")){
                    ims.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    closeSearch();
                    Intent intent=new Intent(getContext(), SearchActivity.class );
                    bundle.putString("SearchedText", text);
                    // If SearchActivity is already in the task, the activities above it are closed
                    // rather than another copy being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }

            }else{
                Utils.showNoNetworkDialog(getContext());
            }
        }else{
            searchEditText.setText("");
            searchEditText.setHint("Search");
            goSearchImage.setImageResource(R.drawable.search);
            closeSearch=false;
            searchEditText.requestFocus();
            ims.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }

    }
}
