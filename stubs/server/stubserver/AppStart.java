// Stand-in for the app's host: starts the stub server, launches MainActivity under Robolectric
// as Android would, prints the rows of the list, then lets 50 s pass and prints every dialog.
// Run with: mvn test -Dtest=AppStart (it is not part of the test run).
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbevio.mikro.zaim.MainActivity;
import com.pelbevio.mikro.zaim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the stub server and MainActivity, and waits for the first page of the list. */
    public static MainActivity launch() throws Exception {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        idleUntil(() -> list.getAdapter().getCount() > 0);
        return activity;
    }

    /** Runs the main looper until the condition holds; background work runs on real threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for the app");
        }
    }

    /** The texts that a row shows, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = launch();
        ListView list = activity.findViewById(R.id.list_view);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            List<String> row = texts(adapter.getView(i, null, list));
            row.removeIf(String::isEmpty);
            System.out.println("row " + i + ": " + String.join(" | ", row));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        idleUntil(() -> ShadowDialog.getShownDialogs().size() >= 3);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            AlertDialog alert = (AlertDialog) dialog;
            System.out.println("dialog: " + shadowOf(alert).getTitle() + " | " + shadowOf(alert).getMessage());
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL}) {
                Button button = alert.getButton(which);
                System.out.println("  button: " + button.getText());
            }
        }
    }
}
