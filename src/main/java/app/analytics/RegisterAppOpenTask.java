/*
 * Sends the device and usage stats to a registration endpoint as a form-encoded POST in the
 * background, then acts on the JSON reply on the UI thread. doInBackground takes its parameters
 * from StatsCollector.collectStats, encodes them with buildQuery and flattens the reply's
 * top-level fields into a string map. On any failure it returns a map holding only "errorString".
 * onPostExecute tells success from failure by that key. On success it resets the marketing-view
 * counter and may open the news page, once per new mini-news ID.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import dialogs.NewsPage;
import util.Utils.Logger;

public final class RegisterAppOpenTask extends AsyncTask {
   private RegisterCallback callback;
   private Context context;

   public RegisterAppOpenTask(Context context, RegisterCallback callback) {
      this.callback = callback;
      this.context = context;
   }

   /**
    * The fixed "a=1" pair lets every later pair start with "&". Values are URL-encoded with the
    * platform default charset, but keys are not. Order follows HashMap iteration; e.g. {k="a b"}
    * gives "a=1&k=a+b".
    */
   public static String buildQuery(HashMap<String, String> params) {
      String query = "a=1";
      for (String key : params.keySet()) {
         query = query + "&" + key + "=" + URLEncoder.encode(params.get(key));
      }
      return query;
   }

    @Override
    protected final Object doInBackground(Object[] params) {
        HttpURLConnection connection = null;
        try {
            HashMap<String, String> parameters = StatsCollector.collectStats(context);
            URL url = new URL("https://api.calendar-app.example/android/apps/advent_calendar_2020/register_app_open.php");
            connection = (HttpURLConnection) url.openConnection();
            // Timeouts are in milliseconds: 15 s to connect and 10 s between reads. Exceeding
            // either throws and ends in the error map.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(15000);
            connection.setDoInput(true);
            String query = buildQuery(parameters);

            connection.setRequestProperty("Content-Length", "" + query.getBytes().length);
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            InputStream response = connection.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(response));
            StringBuffer sb = new StringBuffer();
            String line;
            // Lines are rejoined with '\r' in place of the stripped terminators, which the JSON
            // parser skips as whitespace.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append('\r');
            }
            reader.close();
            String respondsStr = sb.toString();
            Log.e("Responds", respondsStr);
            HashMap<String, String> responds = new HashMap<String, String>();
            // Only top-level keys are copied, and nested objects or arrays are kept as their JSON
            // text. A reply that is not a JSON object throws here and becomes the error map.
            JSONObject jsonObject = new JSONObject(respondsStr);
            Iterator<?> keys = jsonObject.keys();
            while( keys.hasNext() ){
                String key = (String)keys.next();
                String value = jsonObject.get(key).toString();
                responds.put(key, value);
            }
            return responds;
        } catch (Throwable e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            return new HashMap<String, String>(java.util.Map.of("errorString", errors.toString()));
        } finally {
            // Also on a failed write or read, which leaves the streams above open.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

   @Override
   public final void onPostExecute(Object respondsObj) {
      final HashMap<String, String> responds = (HashMap<String, String>) respondsObj;
      if (responds.get("errorString") == null) {
         SharedPreferences.Editor sharedActivityStats = context.getSharedPreferences("activityStats", Context.MODE_PRIVATE).edit();
         // Resets the counter that StatsCollector reports as viewsSinceLastPopup.
         sharedActivityStats.putInt("loadsSinceLastMarketingView", 0);
         sharedActivityStats.commit();
         String isOpenMiniNews = responds.get("openMiniNews");
         Log.e("Responds", "" + isOpenMiniNews);
         if("true".equals(isOpenMiniNews)) {
             try {
                 // A missing or non-numeric miniNewsId throws into the catch below, so no page
                 // opens and the stored ID is unchanged.
                 int miniNewsId = Integer.parseInt(responds.get("miniNewsId"));
                 SharedPreferences miniNewsPrefs = context.getSharedPreferences("MiniNews", Context.MODE_PRIVATE);
                 int lastNewsId =  miniNewsPrefs.getInt("MiniNewsId", 0);
                 Log.e("Responds", lastNewsId + " " + miniNewsId);
                 // The stored ID defaults to 0 and is overwritten below either way. E.g. stored 4
                 // and received 5 opens the page and stores 5; receiving 5 again opens nothing.
                 if(lastNewsId != miniNewsId) {
                     NewsPage.showNewsPage(context);
                 }
                 SharedPreferences.Editor miniNewsEditor = context.getSharedPreferences("MiniNews", Context.MODE_PRIVATE).edit();
                 miniNewsEditor.putInt("MiniNewsId", miniNewsId);
                 miniNewsEditor.commit();
             } catch (final Exception ex) {
                 Log.e("MiniNews", ex.toString());
             }
         }

      } else {
         Logger.log("RegisterAppOpenDelegate", "######FAIL#######" + responds.get("errorString"));
      }
   }
}
