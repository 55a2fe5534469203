package com.elvifen.dcjzfp;

import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.finalteam.galleryfinal.GalleryFinal;
import com.igexin.sdk.PushManager;
import com.vincent.filepicker.activity.VideoPickActivity;

import server.StubServer;

/**
 * README's start: the stand-in server, then the manifest's launcher activity under Robolectric, then
 * the user's steps from target/steps.txt (one word a line: type ID=TEXT, click ID|TEXT,
 * longclick ID|TEXT, tab TEXT, pull ID, scrollend ID, swipeup ID|TEXT, back; pictures PATH[,PATH]
 * and videos PATH[,PATH] hand files to the gallery and video-file stand-ins for the next pick; scan TEXT
 * shows the open camera preview a QR code of TEXT; push TEXT delivers a Getui message with payload TEXT). Prints each screen and saves it as target/screens/N.png.
 */
@RunWith(AppTest.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        Driver app = new Driver();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        app.start(launcher);
        show(app, 0, "start");
        File stepsFile = new File("target/steps.txt");
        List<String> words = stepsFile.exists()
                ? Files.readAllLines(stepsFile.toPath(), StandardCharsets.UTF_8) : java.util.Collections.<String>emptyList();
        int n = 0;
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            if (word.isEmpty()) {
                continue;
            }
            switch (word) {
                case "type":
                    String[] idText = words.get(++i).split("=", 2);
                    app.type(idText[0], idText[1]);
                    break;
                case "click":
                    app.click(words.get(++i));
                    break;
                case "longclick":
                    app.longClick(words.get(++i));
                    break;
                case "tab":
                    app.tab(words.get(++i));
                    break;
                case "pull":
                    app.pullDown(words.get(++i));
                    break;
                case "scrollend":
                    app.scrollToEnd(words.get(++i));
                    break;
                case "swipeup":
                    app.swipeUp(words.get(++i));
                    break;
                case "pictures":
                    GalleryFinal.queuePicks(words.get(++i).split(","));
                    break;
                case "videos":
                    VideoPickActivity.queuePicks(words.get(++i).split(","));
                    break;
                case "scan":
                    app.scan(words.get(++i));
                    break;
                case "push":
                    PushManager.deliverTransmitMessage(words.get(++i).getBytes(StandardCharsets.UTF_8));
                    app.settle();
                    break;
                case "back":
                    app.back();
                    break;
                default:
                    throw new IllegalArgumentException("unknown step '" + word + "'");
            }
            show(app, ++n, word + (word.equals("back") ? "" : " " + words.get(i)));
        }
    }

    private static void show(Driver app, int n, String step) throws Exception {
        System.out.println("== " + n + ". " + step);
        String toast = app.newToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        System.out.print(app.screenText());
        File png = new File("target/screens/" + n + ".png");
        app.png(png);
        System.out.println("(picture: " + png.getPath() + ")");
    }
}
