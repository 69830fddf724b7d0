/*
 * Shows a fixed HTML description of Chulilla, with two paragraphs and two full-width images, in a
 * WebView. onCreateView picks the Spanish or English text from the device's default language and
 * loads it with a transparent background. newInstance only stores the section number in the
 * arguments, and onCreateView does not read it.
 */
package es.com.dravemex.chulilla.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import es.com.dravemex.R;

import java.util.Locale;

public class AboutUsFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the section number.
     */
    private static final String ARG_SECTION_NUMBER = "4";
    public String regData;
    WebView myWebView;

    /**
     * Android re-creates fragments through a public no-argument constructor when it restores them,
     * so this must stay and take no parameters.
     */
    public AboutUsFragment() {
    }

    /**
     * Arguments survive re-creation where constructor parameters would not; for example,
     * newInstance(4) stores the int 4 under the key ARG_SECTION_NUMBER.
     */
    public static AboutUsFragment newInstance(int sectionNumber) {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to container
        // itself, and attaching it here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragments_about_us, container, false);
        String weatherText;
        // getLanguage() returns the bare language code, so es_ES and es_MX both match. Every other
        // language, including Catalan "ca", falls through to the English text.
        boolean isSpanish = Locale.getDefault().getLanguage().equals("es");

        if (isSpanish) {
            // Each paragraph is followed by an image styled to fill the width, and the trailing
            // style block makes the paragraphs light grey and justified.
            weatherText = "" +
                    "<p>Chulilla se encuentra en un enclave natural de incalculable valor paisajístico. Una combinación" +
                    " de parajes rocosos, hídricos y boscosos hacen de Chulilla un paraíso natural. Las vistas de la " +
                    "naturaleza que el municipio ofrece constituyen un importante atractivo turístico, dado que su perfil " +
                    "orográfico es marcadamente montañoso, con un gran número de ramblas y barrancos, lo que hace de esta " +
                    "zona una de las más intrincadas de la serranía ibérica</p><img style='width: 100%' " +
                    "src='http://weather-site.example/wp-content/uploads/2016/01/18027437686_07156bb949_k.jpg'>" +
                    "<p>El Cañón del Turia constituye el eje vertebrador del municipio de Chulilla. Con una longitud " +
                    "aproximada de 4 km y paredes de hasta 160 m de altura, por él discurre el río Turia de noroeste a " +
                    "sureste desde el embalse de Loriguilla hasta el municipio de Chulilla. Probablemente este sea uno " +
                    "de los parajes más bonitos y, al mismo tiempo desconocido de la Comunidad Valenciana. En el interior " +
                    "del mismo es posible disfrutar de zonas de baño como El Charco Azul, El Remanso las Mulas, " +
                    "La Peña la Judía y Las Canales. Dentro del Cañon nos encontramos con el Paraje natural de los " +
                    "Calderones. Además, a lo largo de sus paredes se encuentran diferentes cuevas, pinturas rupestres " +
                    "y numerosas vías de escalada</p>" +
                    "<img src='http://weather-site.example/wp-content/uploads/2016/01/chulilla2.jpg' " +
                    "style='width: 100%'>" +
                    "<style>h3,p{color:#eeeeee; text-align:justify}</style>";
        } else {
            // Keeps the same markup and style block as the Spanish text, so the two languages lay
            // out the same and should be edited together.
            weatherText = "" +
                    "<p>Chulilla is located in a natural setting of invaluable and priceless landscape. A combination " +
                    "of rock, water and forest landscapes make Chulilla a natural paradise. The views of nature that" +
                    " the town offers are a major tourist attraction, as its orographic profile is markedly mountainous, " +
                    "with many gullies and ravines, which makes this area one of the most intricate of the Iberian mountains.</p>" +
                    "<img style='width: 100%' src='http://weather-site.example/wp-content/uploads/2016/01/18027437686_07156bb949_k.jpg'>" +
                    "<p>Turia Canyon is the backbone of the municipality of Chulilla. With a length of 4 km and walls up " +
                    "to 160 m in height, he runs the Turia River northwest to southeast from the reservoir Loriguilla " +
                    "to the municipality of Chulilla. This is probably one of the most beautiful settings and at the " +
                    "same time unknown in the Valencia Community. Inside the canyon we find the Natural Park of the " +
                    "Calderones. Furthermore, along its walls are different caves, cave paintings and rock climbing routes.</p>" +
                    "<img src='http://weather-site.example/wp-content/uploads/2016/01/chulilla2.jpg' " +
                    "style='width: 100%'>" +
                    "<style>h3,p{color:#eeeeee; text-align:justify}</style>";
        }

        // The inflated layout must hold a WebView with the id webView, or this cast and the calls
        // after it fail.
        WebView webView = (WebView) rootView.findViewById(R.id.webView);
        // The WebView's default background is white, and the #eeeeee text from the style block
        // would be almost invisible on it.
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The HTML is passed as it is, not as a data URL, so its '#' and '%' stay text; with no
        // base URL the images load from their absolute URLs.
        webView.loadDataWithBaseURL(null, weatherText, "text/html; charset=utf-8", "UTF-8", null);

        return rootView;
    }
}
