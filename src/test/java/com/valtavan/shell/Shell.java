/*
 * Runs the app under Robolectric as an interactive session driven from the terminal. main starts
 * the stub server, runs this class's single test through JUnit and turns its result into the exit
 * code. The test launches an AppHost and reads one command per line, passing each to the host, to
 * PhoneBook or to a view's search action. After every line, whether or not the command failed, it
 * reports intents sent to other apps, new toasts and new JS log lines, stops if the app has
 * closed, and prints the prompt again.
 */
package com.valtavan.shell;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The README's start command: starts the stub server and the app under Robolectric, then reads
 * commands from the terminal: screen, tap ID|TEXT, type ID TEXT, back, wait, shot FILE.png, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Shell {

    /**
     * Exit status 0 when the run passed and 1 when it failed, for example when launch throws.
     */
    public static void main(String[] args) {
        AppHost.ensureServer();
        System.exit(JUnitCore.runClasses(Shell.class).wasSuccessful() ? 0 : 1);
    }

    /** A push broadcast as a push service sends it: its action and extras (KEY=VALUE, a value may hold spaces; a whole number that fits an int goes as a number). */
    private static Intent pushIntent(String[] words) {
        // words[0] holds "push ACTION", because the caller splits only before KEY= tokens, so
        // head[1] is the action. Example: "push a.b.MSG count=3 text=hi there" gives ["push
        // a.b.MSG", "count=3", "text=hi there"], so count goes as int 3 and text as "hi there".
        String[] head = words[0].split("\\s+");
        Intent intent = new Intent(head[1]);
        for (int i = 1; i < words.length; i++) {
            int eq = words[i].indexOf('=');
            String value = words[i].substring(eq + 1);
            // Nine digits or fewer always fits an int, so parseInt cannot overflow; "1234567890"
            // has ten digits and goes as a string.
            if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(words[i].substring(0, eq), Integer.parseInt(value));
            } else {
                intent.putExtra(words[i].substring(0, eq), value);
            }
        }
        return intent;
    }

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost().launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        System.out.println("commands: screen | tap ID|TEXT | type ID TEXT | js MODULE METHOD [JSON-ARGS] | back | wait | shot FILE.png | quit");
        System.out.println("  chat FROM TEXT | push ACTION [KEY=VALUE]... | notifications | open-notification");
        System.out.println("  press ID|TEXT (long press) | hold ID SECONDS | allow (the asked permissions) | answer URI (the other app's result)");
        System.out.println("  contact NAME PHONE (a contact on the phone, called last) | search ID (the keyboard's search key)");
        System.out.println("  link URL (a link on the shown web page)");
        System.out.print(host.describe() + "> ");
        String line;
        // jsLogs counts the JS log lines already printed, toasts counts the toasts already
        // reported, and asked holds the latest intent the app sent to another app, which answer
        // replies to.
        int jsLogs = 0;
        Intent asked = null;
        int toasts = ShadowToast.shownToastCount();
        while ((line = in.readLine()) != null) {
            // At most three parts, so the last keeps its spaces: "type et_name a b" types "a b".
            String[] parts = line.trim().split("\\s+", 3);
            try {
                switch (parts[0]) {
                    case "quit":
                        return;
                    case "tap":
                        // The target comes from the whole line, so a text target may hold spaces;
                        // substring(4) drops "tap", and press drops six characters.
                        host.tap(line.trim().substring(4).trim());
                        break;
                    case "press":
                        host.longPress(line.trim().substring(6).trim());
                        break;
                    case "hold":
                        // Seconds become milliseconds: 1.5 gives 1500.
                        host.hold(parts[1], (long) (Double.parseDouble(parts[2]) * 1000));
                        break;
                    case "contact":
                        PhoneBook.add(parts[1], parts[2]);
                        break;
                    case "allow":
                        host.allowPermissions();
                        break;
                    case "answer":
                        // asked was set after an earlier command; its EXTRA_OUTPUT is the place
                        // where the app expects the photo.
                        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                        if (output != null) { // a camera writes its photo where the app asked
                            Files.copy(Paths.get(Uri.parse(parts[1]).getPath()), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
                        }
                        // The chosen file's URI comes back as the result's data.
                        host.answer(asked, new Intent().setData(Uri.parse(parts[1])));
                        break;
                    case "type":
                        host.type(parts[1], parts.length > 2 ? parts[2] : "");
                        break;
                    case "js":
                        // Split into four so the JSON arguments keep their spaces; without
                        // arguments an empty JSON array is passed.
                        String[] call = line.trim().split("\\s+", 4);
                        System.out.println("callbacks: " + host.js(call[1], call[2], call.length > 3 ? call[3] : "[]"));
                        break;
                    case "link":
                        System.out.println("the page shows: " + host.follow(parts[1]));
                        break;
                    case "back":
                        host.back();
                        break;
                    case "wait":
                        host.settle();
                        break;
                    case "chat":
                        host.receiveChat(parts[1], parts.length > 2 ? parts[2] : "");
                        break;
                    case "push":
                        // Splits only before tokens shaped like KEY=, so a value may contain
                        // spaces.
                        host.broadcast(pushIntent(line.trim().split("\\s+(?=[A-Za-z_][\\w.]*=)")));
                        break;
                    case "search":
                        ((TextView) host.find(parts[1])).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                        host.settle();
                        break;
                    case "notifications":
                        System.out.println(host.notifications());
                        break;
                    case "open-notification":
                        host.openNotification();
                        break;
                    case "shot":
                        host.screenshot(parts[1]);
                        System.out.println("saved " + parts[1]);
                        break;
                    case "screen":
                    case "":
                        break;
                    default:
                        System.out.println("unknown command: " + parts[0]);
                }
            } catch (Exception e) {
                // A failing command only prints its message; the loop goes on and the checks below
                // still run.
                System.out.println("error: " + e.getMessage());
            }
            // Each reported intent replaces asked, so answer goes to the last one.
            for (Intent other : host.outside()) {
                System.out.println("the app asks another app: " + other.getAction() + " " + other.getData());
                asked = other;
            }
            // Counts are compared rather than texts, so the same text shown twice is reported
            // twice.
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                toasts = ShadowToast.shownToastCount();
            }
            // No current activity means the last screen has finished, and the session ends as with
            // quit.
            if (host.current() == null) {
                System.out.println("the app has closed");
                return;
            }
            // Only the lines past jsLogs are printed, the ones logged since the previous command.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS").subList(jsLogs, ShadowLog.getLogsForTag("ReactNativeJS").size())) {
                System.out.println("to JS: " + item.msg);
            }
            jsLogs = ShadowLog.getLogsForTag("ReactNativeJS").size();
            System.out.print(host.describe() + "> ");
        }
    }
}
