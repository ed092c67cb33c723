package com.valtavan.shell;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The README's start command: starts the stub server and the app under Robolectric, then reads
 * commands from the terminal: screen, tap ID|TEXT, type ID TEXT, back, wait, shot FILE.png, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Shell {

    public static void main(String[] args) {
        AppHost.ensureServer();
        System.exit(JUnitCore.runClasses(Shell.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost().launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        System.out.println("commands: screen | tap ID|TEXT | type ID TEXT | js MODULE METHOD [JSON-ARGS] | back | wait | shot FILE.png | quit");
        System.out.print(host.describe() + "> ");
        String line;
        int jsLogs = 0;
        while ((line = in.readLine()) != null) {
            String[] parts = line.trim().split("\\s+", 3);
            try {
                switch (parts[0]) {
                    case "quit":
                        return;
                    case "tap":
                        host.tap(line.trim().substring(4).trim());
                        break;
                    case "type":
                        host.type(parts[1], parts.length > 2 ? parts[2] : "");
                        break;
                    case "js":
                        String[] call = line.trim().split("\\s+", 4);
                        System.out.println("callbacks: " + host.js(call[1], call[2], call.length > 3 ? call[3] : "[]"));
                        break;
                    case "back":
                        host.back();
                        break;
                    case "wait":
                        host.settle();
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
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
            if (host.current() == null) {
                System.out.println("the app has closed");
                return;
            }
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS").subList(jsLogs, ShadowLog.getLogsForTag("ReactNativeJS").size())) {
                System.out.println("to JS: " + item.msg);
            }
            jsLogs = ShadowLog.getLogsForTag("ReactNativeJS").size();
            System.out.print(host.describe() + "> ");
        }
    }
}
