/*
 * Provides a searchable list screen for subclasses. createView inflates the subclass layout and
 * wires a search box, clear button, counter, message area and list. It then calls setupViews and
 * filter("") so the initial content loads. Typing calls filter with the current text, and the
 * subclass is expected to answer through setAdapter and showResults, which switch between the list
 * and the message view and update the counter. Tapping a row passes its row id as a string to
 * search. setAdapter must run before showResults, since showResults uses the adapter field
 * directly.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import util.Formats;
import app.adapter.ItemAdapter;
import app.model.Item;

import java.util.List;

import org.ralvatra.libs.view.anyfont.AnyFontEditText;
import org.ralvatra.libs.view.anyfont.AnyFontTextView;
import org.galrano.vademecumvenezuela.R;

public abstract class BaseSearchFragment extends BaseSectionFragment {

    private View searchBar;
    private AnyFontTextView counterView;
    private AnyFontTextView messageView;

    protected abstract int getLayoutId();

    protected abstract void setupViews(View root, Bundle savedInstanceState);

    protected abstract void filter(CharSequence text);

    protected abstract void search(String id);

    private ListView listView;
    private ItemAdapter adapter;
    private AnyFontEditText searchInput;

    /**
     * The row id is the value the ListView reports for the tapped row (the adapter's getItemId),
     * turned into text for search.
     */
    private void onItemClicked( long id) {
        search(String.valueOf(id));
    }

    /**
     * Lets anonymous watchers override only onTextChanged, leaving the other two callbacks empty.
     */
    protected abstract static class EmptyTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(final Editable s) {
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

    }

    /**
     * A null or empty message shows the list and hides the message. Any other message hides the
     * list and shows the text with an icon above it: the empty-state icon only for the exact
     * waiting text, and the error icon for every other text.
     */
    private void showStatus(final String msg){
        final boolean hasText = !TextUtils.isEmpty(msg);
        if(!hasText){
            messageView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }else {
            listView.setVisibility(View.GONE);
            messageView.setText(msg);
            messageView.setVisibility(View.VISIBLE);

            // que icono poner si se está esperando o si el estado es de error
            int icon = "Esperando nueva búsqueda de medicamentos".equals(msg) ? R.drawable.status_empty : R.drawable.status_error;
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }

    }
    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Load and inflate view from layout.
        View currentView = inflater.inflate(getLayoutId(), container, false);

        Bundle args = getArguments();
        // This argument becomes the initial text of the message view.
        String msg = args.getString("org.example.vademecumvenezuela.fragments.base.BaseListFragment.ARG_MSG");

        searchBar = currentView.findViewById(R.id.searchBar);

        // Search bar.
        final ImageButton clearSearchButton = currentView.findViewById(R.id.btn_clear_search);
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchInput.setText("");
            }
        });
        counterView = currentView.findViewById(R.id.txt_counter);
        counterView.setText("0");

        // Search text
        searchInput = currentView.findViewById(R.id.edit_search);
        // Each change to the text filters at once, with no delay between keystrokes.
        searchInput.addTextChangedListener(new EmptyTextWatcher(){
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                filter(s);
            }
        });

        messageView = currentView.findViewById(R.id.txtMsg);
        messageView.setText(msg);

        // Items list view setup.
        listView = currentView.findViewById(R.id.listView1);
        // Clicks are routed through onItemClicked so subclasses only implement search.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick( AdapterView<?> parent, View v, int position,  long rowid ) {
                BaseSearchFragment.this.onItemClicked( rowid );

            }
        });

        // Carga el contenido del hijo
        setupViews(currentView, savedInstanceState);

        // filtra para cargar el contenido inicial de la lista
        filter("");
        return currentView;
    }

    /**
     * Hides only the bar; the search input and its watcher stay in place.
     */
    protected void hideSearchBar(){
        searchBar.setVisibility(View.GONE);
    }

    /**
     * Clears the previous adapter's items before replacing it, then binds the new adapter to the
     * list.
     */
    protected  void setAdapter(ItemAdapter adapter){
        if(this.adapter != null)
            this.adapter.clear();

        this.adapter = adapter;
        listView.setAdapter(this.adapter);
    }

    /**
     * A non-empty list goes to the adapter and the list is shown. Null or empty input clears the
     * adapter and shows emptyMsg; if emptyMsg is itself null or empty, the list stays visible.
     * Either way the counter shows adapter.getCount() passed to Formats.formatNumber with 0 as its
     * second argument.
     */
    protected void showResults(List<? extends Item> items, String emptyMsg){
        if(items != null && items.size() > 0){
                adapter.updateItems(items);
                showStatus(null);
        } else{

            adapter.updateItems(null);
            showStatus(emptyMsg);
        }

        counterView.setText(Formats.formatNumber(adapter.getCount(),0));
    }

    /**
     * Changes only the message text; visibility and icon stay as showStatus last set them.
     */
    protected void setMessage(final String msg){
        messageView.setText(msg);
    }
}
