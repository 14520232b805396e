/*
 * Shows one laboratory's details. newInstance stores the laboratory code as an argument.
 * createView inflates the layout, disables the button and calls bindLaboratory, which loads the
 * record from the repository and fills the logo, name, address, city and phone. If the record is
 * found, the button is enabled and opens the medicines section for that code. Otherwise the name
 * shows a not-found marker, the other fields are hidden and the button stays disabled.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.entity.Laboratory;
import app.util.LabLogos;

import org.ralvatra.libs.view.anyfont.AnyFontButton;
import org.galrano.vademecumvenezuela.R;

import app.ui.fragment.BaseSectionFragment;

/** Laboratory detail */
public class LaboratoryDetailFragment  extends BaseSectionFragment {
    /**
     * Kept by newInstance as the fragment argument "key", so a recreated fragment reads it again.
     * It is also the code used to pick the logo.
     */
    private String key;
    private AnyFontButton viewButton;

    public static LaboratoryDetailFragment newInstance(String key) {
        LaboratoryDetailFragment f = new LaboratoryDetailFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        f.setArguments(args);
        return f;
    }

    /**
     * text must not be null, because its length is read. An empty string sets the view to GONE so
     * it takes no space; for example, a phone of "" hides txtPhone.
     */
    private void setTextOrHide(View view, int resId, String text) {
        TextView textView = view.findViewById(resId);
        if (text.length() > 0) {
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void bindLaboratory(final View view) {
        key = getArguments().getString("key");
        Laboratory laboratory = getRepository().getLaboratory(key);
        if (laboratory != null) {
            ImageView logoImg = view.findViewById(R.id.imgLogo);
            logoImg.setImageDrawable(LabLogos.getLogoByCode(key));
            setTextOrHide(view, R.id.txtLaboratory, laboratory.name);
            // An empty or null address is replaced by two newlines. This keeps the address view
            // shown, with blank lines, instead of letting setTextOrHide hide it.
            setTextOrHide(view, R.id.txtAddress, TextUtils.isEmpty(laboratory.address)? "\n\n" : laboratory.address);
            setTextOrHide(view, R.id.txtCity, laboratory.city);
            setTextOrHide(view, R.id.txtPhone, laboratory.phone);

            viewButton.setEnabled(true);
            viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reads the key field set in bindLaboratory, so it passes the same
                    // code that loaded this record, with -100 as the section id.
                    showInMenu(-100, "Medicamentos", key);
                }
            });

        } else {
            setTextOrHide(view, R.id.txtLaboratory, "[NO ENCONTRADO]");
            setTextOrHide(view, R.id.txtAddress, "");
            setTextOrHide(view, R.id.txtCity, "");
            setTextOrHide(view, R.id.txtPhone, "");
            viewButton.setEnabled(false);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_laboratory_detail, container, false);
        viewButton = view.findViewById(R.id.btn_view);
        // viewButton must be assigned before bindLaboratory runs, because that method uses it. The
        // button starts disabled, so it stays off when no record is found and is enabled only
        // after a successful lookup.
        viewButton.setEnabled(false);

        bindLaboratory(view);

        return view;
    }
}
