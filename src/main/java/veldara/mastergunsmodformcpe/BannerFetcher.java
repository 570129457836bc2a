/*
 * Downloads one promo HTML page with jsoup and scrapes a single banner from it: the title and
 * description come from the first two children of the first home_text div, the link from the first
 * anchor, and the image from the first img.
 */
package veldara.mastergunsmodformcpe;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class BannerFetcher {

    public static BannerInfo fetch() throws IOException {
        Document document = Jsoup.connect("http://banners.example/promo/")
                .header("Content-type", "text/html")
                .validateTLSCertificates(true)
                .timeout(15000)
                .get();

        try {
            String title = document.select("div[class='home_text']").get(0).child(0).text();
            String description = document.select("div[class='home_text']").get(0).child(1).text();
            String link = document.select("a").get(0).attr("href");
            String imageUrl = "http://banners.example/promo/"+document.select("img").get(0).attr("src");

            return new BannerInfo(imageUrl, title, description, link);
        } catch (IndexOutOfBoundsException ex) {
            // A page lacking any of these elements makes get(0) or child() throw, and that becomes
            // the one IOException callers handle.
            throw new IOException("The page holds no banner", ex);
        }
    }
}
