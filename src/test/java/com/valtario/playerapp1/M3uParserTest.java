package com.valtario.playerapp1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.Channel;
import media.playlist.M3uPlaylistParser;
import model.StreamType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The M3U parser's rules, as the playlist load applies them to every served, cached and bundled list. */
@RunWith(RobolectricTestRunner.class)
public class M3uParserTest {
    @SuppressWarnings("unchecked")
    static List<Channel> parse(String... lines) throws Exception {
        return M3uPlaylistParser.parsePlaylist(String.join("\n", lines));
    }

    @Test
    public void namesGroupsLogosAndNumbers() throws Exception {
        // Title is the text after the first comma that follows the attributes, so "A, One" keeps
        // its comma. Single quotes work in attributes. group-title and tvg-logo win over later
        // #EXTGRP/#EXTLOGO. An #EXTGRP before #EXTINF is discarded. "12.5" gives 12 and lcn "ch9"
        // gives 9.
        List<Channel> c = parse("#EXTM3U",
                "#EXTINF:-1 tvg-id='a1' tvg-name=\"A One\" tvg-chno=\"12.5\" group-title=' Sport ' tvg-logo=\"http://l/a.png\",A, One",
                "#EXTGRP:Ignored",
                "#EXTLOGO:http://l/ignored.png",
                "http://h/a.m3u8",
                "#EXTGRP:Too early",
                "#EXTINF:-1 lcn=\"ch9\",B",
                "#EXTGRP: Kids ",
                "#EXTIMG:http://l/b.png",
                "http://h/b.m3u8",
                "#EXTINF:-1 tvg-chno=\"0\",",
                "http://h/path/c.m3u8",
                "#EXTINF:-1,D #EXTINF:-1,E",
                "http://h/e.m3u8");
        // The glued line holds two #EXTINFs but only one URL follows, so there are four channels.
        assertEquals(4, c.size());
        assertEquals("A, One", c.get(0).name);
        assertEquals("Sport", c.get(0).category);
        assertEquals("http://l/a.png", c.get(0).logo);
        assertEquals("a1", c.get(0).externalId);
        assertEquals("A One", c.get(0).externalName);
        assertEquals(Integer.valueOf(12), c.get(0).number);
        assertEquals("Kids", c.get(1).category);
        assertEquals("http://l/b.png", c.get(1).logo);
        assertEquals(Integer.valueOf(9), c.get(1).number);
        // No title: the URL's last segment; no group: Live; number 0: the position.
        assertEquals("c.m3u8", c.get(2).name);
        assertEquals("Live", c.get(2).category);
        assertNull(c.get(2).logo);
        assertEquals(Integer.valueOf(3), c.get(2).number);
        // Directives glued on one line are split: the later #EXTINF names the URL.
        assertEquals("E", c.get(3).name);
        assertEquals(Integer.valueOf(4), c.get(3).number);
    }

    @Test
    public void headersFromOptionLinesExthttpAndThePipe() throws Exception {
        // An option line before the first #EXTINF is dropped. Quotes are stripped, http-referrer
        // becomes Referer, and stream_headers values are URL-decoded (c%3D1 becomes c=1).
        List<Channel> c = parse("#EXTVLCOPT:http-user-agent=Before",
                "#EXTINF:-1,A",
                "#EXTVLCOPT:http-user-agent=\"Vlc/3\"",
                "#EXTVLCOPT:http-referrer=http://r/",
                "#KODIPROP:inputstream.adaptive.stream_headers=Origin=http://o&Cookie=c%3D1",
                "http://h/a.m3u8",
                "#EXTINF:-1,B",
                "#EXTHTTP:{\"User-Agent\":\"Json/1\",\"cookie\":\"k\",\"license_key\":\"x\"}",
                "http://h/b.m3u8",
                "#EXTINF:-1,C",
                "#KODIPROP:inputstream.adaptive.user_agent=Kodi/1",
                "#EXTVLCOPT:http-origin=http://o",
                "http://h/c.m3u8|User-Agent=Pipe%2F2&Referer=http://p/&X-Token=t",
                "#EXTINF:-1,D",
                "http://h/d.m3u8");
        assertEquals(Map.of("User-Agent", "Vlc/3", "Referer", "http://r/", "Origin", "http://o", "Cookie", "c=1"), c.get(0).headers);
        // #EXTHTTP keys are normalised (cookie becomes Cookie) and license_key is not kept as a
        // header.
        assertEquals(Map.of("User-Agent", "Json/1", "Cookie", "k"), c.get(1).headers);
        assertEquals("http://h/c.m3u8", c.get(2).source);
        // The URL is cut at '|' and piped values are decoded. The pipe's User-Agent beats the
        // KODIPROP one, and unknown names are lowercased (X-Token becomes x-token).
        assertEquals(Map.of("User-Agent", "Pipe/2", "Origin", "http://o", "Referer", "http://p/", "x-token", "t"), c.get(2).headers);
        // Headers do not carry over to the next entry.
        assertEquals(Map.of(), c.get(3).headers);
    }

    @Test
    public void streamTypesFromHintsAndUrls() throws Exception {
        // "/movie/u/p/12" maps to MP4 by its path, and query keys output and extension give the
        // type. rtmp and extensionless URLs stay GENERIC.
        String[] urls = {"http://h/a.m3u8?x=1", "http://h/a.mpd", "http://h/a.ts", "http://h/a.mp4", "http://h/movie/u/p/12",
                "http://h/a.m4v", "http://h/a.mkv", "http://h/a.webm", "http://h/a.mp3", "http://h/a.aac", "http://h/a.m4a",
                "http://h/live?output=ts", "http://h/play?extension=mkv", "http://h/stream", "rtmp://h/live"};
        StreamType[] want = {StreamType.HLS, StreamType.DASH, StreamType.TS, StreamType.MP4, StreamType.MP4, StreamType.M4V,
                StreamType.MKV, StreamType.WEBM, StreamType.MP3, StreamType.AAC, StreamType.M4A, StreamType.TS, StreamType.MKV,
                StreamType.GENERIC, StreamType.GENERIC};
        StringBuilder text = new StringBuilder();
        for (String url : urls) text.append("#EXTINF:-1,X\n").append(url).append('\n');
        // text ends in a newline, so joining adds a blank line that the parser skips. The
        // manifest_type hint beats the .m3u8 extension, the pipe's type beats that hint, and no
        // hint reaches "Next".
        List<Channel> c = parse(text.toString(),
                "#EXTINF:-1,Hinted",
                "#KODIPROP:inputstream.adaptive.manifest_type=mpd",
                "http://h/a.m3u8",
                "#EXTINF:-1,Piped",
                "#KODIPROP:inputstream.adaptive.manifest_type=mpd",
                "http://h/x|type=hls",
                "#EXTINF:-1,Next",
                "http://h/plain");
        assertEquals(List.of(want), c.subList(0, urls.length).stream().map(ch -> ch.streamType).collect(Collectors.toList()));
        assertEquals(StreamType.DASH, c.get(urls.length).streamType);
        assertEquals(StreamType.HLS, c.get(urls.length + 1).streamType);
        assertEquals(StreamType.GENERIC, c.get(urls.length + 2).streamType);
    }

    @Test
    public void drmFieldsAndDroppedSchemes() throws Exception {
        // kid/key attributes join into "k2:v2" with no type. A KODIPROP license_type overrides the
        // widevine attribute. Piped license fields override both and are not kept as headers. The
        // ftp entry is dropped but udp is kept.
        List<Channel> c = parse(
                "#EXTINF:-1 license_type=\"clearkey\" license_key=\"k1:v1\",Attr",
                "http://h/a.mpd",
                "#EXTINF:-1 kid=\"k2\" key=\"v2\",Pair",
                "http://h/b.mpd",
                "#EXTINF:-1 license_type=\"widevine\",Option",
                "#KODIPROP:inputstream.adaptive.license_type=clearkey",
                "#KODIPROP:inputstream.adaptive.license_key={\"keys\":[]}",
                "http://h/c.mpd",
                "#EXTINF:-1 license_key=\"k1:v1\",Piped",
                "#KODIPROP:inputstream.adaptive.license_key=k2:v2",
                "http://h/d.mpd|license_type=clearkey&license_key=k3:v3",
                "#EXTINF:-1,Ftp",
                "ftp://h/e.mpd",
                "#EXTINF:-1,Plain",
                "udp://127.0.0.1:1234");
        assertEquals(5, c.size());
        assertEquals("clearkey", c.get(0).licenseType);
        assertEquals("k1:v1", c.get(0).licenseKey);
        assertNull(c.get(1).licenseType);
        assertEquals("k2:v2", c.get(1).licenseKey);
        assertEquals("clearkey", c.get(2).licenseType);
        assertEquals("{\"keys\":[]}", c.get(2).licenseKey);
        assertEquals("clearkey", c.get(3).licenseType);
        assertEquals("k3:v3", c.get(3).licenseKey);
        assertEquals(Map.of(), c.get(3).headers);
        // The ftp entry is dropped with its state; the next keeps no DRM and takes position 5.
        assertEquals("Plain", c.get(4).name);
        assertNull(c.get(4).licenseType);
        assertNull(c.get(4).licenseKey);
        assertEquals(Integer.valueOf(5), c.get(4).number);
    }
}
