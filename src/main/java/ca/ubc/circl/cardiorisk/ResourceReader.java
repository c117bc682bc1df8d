/*
 * Reads a raw app resource, given by id, into one string, line by line, putting a newline after
 * every line including the last. On a read error it prints the stack trace and returns the lines
 * read so far. The stream is closed in every case.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceReader {
    private Context context;
    private int id;

    ResourceReader(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    public String getContent() {
        // Opens a new stream on each call, so the resource is read again every time.
        InputStream inp = context.getResources().openRawResource(id);

        String line = convertStreamToString(inp);
        return line;

    }

    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null)
                sb.append(line).append('\n');
        } catch (IOException e)
        {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return sb.toString();

    }

}
