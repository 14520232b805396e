package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.Toast;

import d.a.b.log.Logger;

/**
 * <h1>Compartir de manera genérica</h1>
 * <p/>
 * Esta clase trabaja con la interfaz {@link Intent} con el propósito de implementar opciones para compartir usando aplicaciones externas, como lo es el envío de correos
 * y redes sociales.
 *
 */
public final class ShareUtils
{
    /**
     * E-mail HTML. Es posible incluir HTML simple.
     *
     * @param activity Context de la aplicación.
     * @param emails   Destinatarios.
     * @param subject  Asunto.
     * @param body     Cuerpo del mensage en HTML.
     */
    public static void sendHtmlEmail(Activity activity, String[] emails, String subject, String body)
    {
        try
        {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            /* Fill it with Data */
            i.setType("text/html");
            // A null or empty recipient list leaves the recipients for the user to fill in.
            if ((emails != null) && (emails.length > 0))
                i.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
            if (subject != null)
            {
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            }
            // A null body is sent as empty text rather than being omitted.
            if (body == null)
                body = "";
            // The body is converted from HTML to styled text before it is attached.
            i.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));

            // A negative request code means no result is delivered back. Unlike the text variant,
            // no chooser is shown.
            activity.startActivityForResult(i, -1);
        }
        catch (Exception e)
        {
            // Reached, for example, when no installed app handles the send intent.
            Logger.logException(e);
            Toast.makeText(activity, "No posee ninguna aplicaci\ufffdn asociada al env\ufffdo de mensajes", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * E-Mail de texto simple.
     *
     * @param activity Context de la aplicación.
     * @param emails   Destinatarios.
     * @param subject  Asunto.
     * @param body     Cuerpo del mensage.
     */
    public static void sendTextEmail(Activity activity, String[] emails, String subject, String body)
    {
        try
        {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            /* Fill it with Data */
            i.setType("text/plain");
            if ((emails != null) && (emails.length > 0))
                i.putExtra(android.content.Intent.EXTRA_EMAIL, emails);
            if (subject != null)
            {
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            }
            if (body == null)
                body = "";
            // The intent is wrapped in a chooser below, so the user picks the app each time.
            i.putExtra(android.content.Intent.EXTRA_TEXT, body);

            /* Send it off to the Activity-Chooser */
            activity.startActivityForResult(Intent.createChooser(i, "Compartir a trav\ufffds de"), -1);

        }
        catch (Exception e)
        {
            Logger.logException(e);
            // Any failure to start the chooser shows the same message as the HTML variant.
            Toast.makeText(activity, "No posee ninguna aplicaci\ufffdn asociada al env\ufffdo de mensajes", Toast.LENGTH_LONG).show();
        }
    }

    private static void openPlayStore(Activity activity, String id)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://" + id));
            // The -1 request code means the caller gets no result.
            activity.startActivityForResult(intent, -1);
        }
        catch (Exception e)
        {
            // Fails when nothing on the device handles market links.
            Logger.logError("Show GooglePlay: " + e.getMessage(), e);
            Toast.makeText(activity, "No posee el PlayStore instalado", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Envía al usuario al Play Store y le da la opción de calificar la aplicación.
     *
     * @param activity Context de la aplicación.
     */
    public static void rateApp(Activity activity)
    {
        // Builds the details link from this application's package name.
        openPlayStore(activity, "details?id=" + activity.getApplication().getPackageName());
    }

    /**
     * Envía el usuario al Play Store a mostrar todas las aplicaciones del desarrollador.
     *
     * @param activity Context de la aplicación.
     */
    public static void showDeveloperApps(Activity activity)
    {
        // Opens a store search for the publisher's apps by publisher name.
        openPlayStore(activity, "search?q=pub:\"ExampleDeveloper\"");
    }


}
