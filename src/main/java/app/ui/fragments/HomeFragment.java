/*
 * Shows the home screen. createView inflates fragment_home, builds a fixed notice as an HTML
 * string and puts the parsed text into the text_home view. newInstance sets no arguments, so a
 * recreated fragment only needs the layout.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.ralvatra.libs.view.anyfont.AnyFontTextView;
import org.galrano.vademecumvenezuela.R;

import app.ui.fragment.BaseSectionFragment;
import util.Strings;

/** App home */
public class HomeFragment extends BaseSectionFragment {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // The string is parsed as HTML below, so each <br><br> marks a paragraph break. A plain
        // newline would not serve that purpose.
        String text = "" +
                "Este programa es completamente funcional, mostrando publicidad. " +
                "Si desea obtener la aplicación sin limitaciones, deberá gestionar un pago por la licencia de uso.<br><br>" +

                "Usted puede ayudar en el desarrollo y continuidad de esta " +
                "aplicación con tan solo agregar su comentario en el PlayStore (o también a " +
                "través de nuestro correo electrónico), bien sea a modo de crítica constructiva o sugerencia ;)<br><br>" +

                "Es de recordar que este programa es con fines estrictamente informativos. Por eso, los datos " +
                "presentados aquí no deben ser interpretados como una instrucción o consejo, " +
                "ya que en ningún momento se pretende reemplazar la consulta médica.<br><br>" +

                "Dada la posibilidad de error humano, o los contínuos avances en la terapéutica, " +
                "nosotros no garantizamos que la totalidad de la información consignada acá sea exacta y completa" +
                " en todo sentido, ni nos hacemos responsables de omisiones o fallas que puedan ser halladas.<br><br>" +

                "La información que se muestra acá es producto de una ardua investigación " +
                "y extracción de datos desde internet.";

        // The type must match the view declared for text_home in fragment_home.
        AnyFontTextView tvHome = view.findViewById(R.id.text_home);
        // Strings.fromHtml turns the markup into styled text before it is set. Passing the raw
        // String to setText would show the <br> tags as literal text.
        tvHome.setText(Strings.fromHtml(text));
        return view;
    }
}
