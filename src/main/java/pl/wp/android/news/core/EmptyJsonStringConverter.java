/*
 * A Retrofit Gson converter that reads the response body as text and replaces every empty JSON
 * string with "?". It then hands the rewritten bytes to the standard Gson conversion through
 * BytesTypedInput.
 */
package pl.wp.android.news.core;

import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;

public class EmptyJsonStringConverter extends GsonConverter {

    public EmptyJsonStringConverter(final Gson gson) {
        super(gson);
    }

    /**
     * Reads the whole body as UTF-8 text, dropping line breaks.
     */
    private String readBody(TypedInput typedInput) {
        BufferedReader reader = null;
        final StringBuilder sb = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(typedInput.in(), Charset.forName("UTF-8")));

            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException is) {
            is.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException is) {
                    is.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    @Override
    public Object fromBody(final TypedInput body, final Type type) throws ConversionException {
        final String json = new String(readBody(body));
        // Any pair of adjacent quotes is rewritten, so {"title":""} becomes {"title":"?"}; fields
        // that arrive empty therefore deserialize as "?" rather than "".
        final String clean = json.replace("\"\"", "\"?\"");
        // Logs the entire rewritten body at debug level on every response.
        Log.d("EmptyJsonStringsConv", "string clean = " + clean);
        return super.fromBody(new BytesTypedInput(clean.getBytes(Charset.forName("UTF-8"))), type);
    }

}
