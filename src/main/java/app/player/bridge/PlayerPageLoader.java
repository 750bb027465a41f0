/*
 * Builds the player page HTML and loads it into the WebView. Script names come from the asset
 * manifest, minus blank and "#" lines, reduced to the part after the last "/". Only names also
 * found in a built-in list are added as script tags, and IMA and Chromecast scripts join that list
 * only when their module indicator class exists. A key script holding the stored license,
 * transformed and Base64-encoded, follows, then a script holding the encoded analytics values.
 */
package app.player.bridge;

import analytics.AnalyticsState;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import assets.AssetFiles;
import app.modules.SdkModule;

import codec.KeyCodec;

import encoding.AnalyticsEncoder;

import java.util.ArrayList;
import java.util.List;

import keys.LicenseKeyConfig;

import license.LicenseStore;

import reflection.ClassLookup;

import settings.SdkSettings;

public final class PlayerPageLoader {

    private final Context context;
    private final WebView webView;
    private final LicenseKeyConfig config;
    private final AnalyticsState assets;
    private final LicenseStore licenseStore;
    private final AnalyticsEncoder analyticsEncoder;

    public PlayerPageLoader(Context context, WebView webView, SdkSettings sdkConfig, LicenseKeyConfig config, AnalyticsState assets, LicenseStore licenseStore, KeyCodec keyCodec, AssetFiles moduleLoader, AnalyticsEncoder analyticsEncoder) {
        this.context = context;
        this.webView = webView;
        this.config = config;
        this.assets = assets;
        this.licenseStore = licenseStore;
        this.analyticsEncoder = analyticsEncoder;
    }

    public final void loadPlayerPage() {
        List<String> manifestLinesRaw = AssetFiles.readLines(this.context, "jwplayer/manifest");
        ArrayList<String> manifestLines = new ArrayList<>();

        for (String line : manifestLinesRaw) {
            // Blank lines and lines starting with "#" are skipped.
            if (!line.isEmpty() && !line.startsWith("#")) {
                manifestLines.add(line);
            }
        }

        ArrayList<String> fileNames = new ArrayList<>();
        for (String line : manifestLines) {
            // "lib/jwplayer.js" gives "jwplayer.js"; a line with no "/" gives index -1 + 1 = 0, so
            // it is kept whole.
            fileNames.add(line.substring(line.lastIndexOf("/") + 1));
        }

        // Mode 0 is private mode; a missing or empty "jw-license" entry leaves the key as an empty
        // string.
        SharedPreferences preferences = this.context.getSharedPreferences("jw-prefs", 0);
        String licenseKey = "";
        String storedLicense = preferences.getString("jw-license", "");
        if (!TextUtils.isEmpty(storedLicense)) {
            licenseKey = storedLicense;
        }

        String html = AssetFiles.readText(this.context, "jwplayer/jwplayer_container_debug.html");
        ArrayList<String> bundledScripts = new ArrayList<>();
        bundledScripts.add("mobile_workarounds.js");
        bundledScripts.add("jwplayer.js");
        bundledScripts.add("jwplayer.core.js");
        bundledScripts.add("vast.js");
        bundledScripts.add("");
        bundledScripts.add("html5_provider_mobile.js");
        bundledScripts.add("native_provider_pool.js");
        bundledScripts.add("native-playlistItem-callback.js");
        bundledScripts.add("related-sdk.js");
        bundledScripts.add("skippable-ad-vmap-extension.js");
        SdkModule imaModule = SdkModule.IMA;
        // Detection is cached in the enum: once a lookup succeeds it is never repeated, but a
        // failed lookup runs again on every page load.
        if (!imaModule.available) {
            imaModule.available = ClassLookup.exists("com.jwplayer.modules.ImaModuleIndicator");
        }

        if (imaModule.available) {
            bundledScripts.add("dai-plugin-sdk.js");
            bundledScripts.add("ima-plugin-sdk.js");
        }

        SdkModule castModule = SdkModule.CHROMECAST;
        if (!castModule.available) {
            castModule.available = ClassLookup.exists("com.jwplayer.modules.ChromecastModuleIndicator");
        }

        if (castModule.available) {
            bundledScripts.add("casting-provider-sdk.js");
            bundledScripts.add("casting-plugin-sdk.js");
        }

        // Only scripts listed in the manifest and known to the page are injected.
        for (String fileName : fileNames) {
            if (bundledScripts.contains(fileName)) {
                // Each replace puts the tag just before "</head>" and keeps that tag, so scripts
                // land in manifest order ahead of the key and analytics scripts.
                html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + fileName + "\"></script></head>");
            }
        }

        StringBuilder keyScript = new StringBuilder("<script>jwplayer.key='");
        String transformedKey = KeyCodec.transform(licenseKey, "");
        byte[] keyBytes = KeyCodec.toBytes(transformedKey, "");
        // Base64 flag 2 is NO_WRAP, which keeps the key on one line inside the quoted string; if
        // toBytes returns null, the text "null" is appended.
        html = html.replace("</head>", keyScript.append(keyBytes == null ? null : Base64.encodeToString(keyBytes, 2)).append("';</script></head>").toString())
                .replace("</head>", "<script>analyticsValues=" + this.analyticsEncoder.encode(assets).toString() + ";</script></head>");

        // The base URL lets the relative src names resolve; "about:blank" is given as the history
        // URL.
        webView.loadDataWithBaseURL("https://intercept.jw/assets/jwplayer/jwplayer_container_debug.html", html, "text/html", "UTF-8", "about:blank");
    }
}
