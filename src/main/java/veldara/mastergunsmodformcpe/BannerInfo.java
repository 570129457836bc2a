/*
 * Holds one promo banner's image address, title, description and link exactly as given to the
 * constructor; the getters hand them back unchanged, and nothing here checks or fills them.
 */
package veldara.mastergunsmodformcpe;

public class BannerInfo {
    protected String imageUrl;
    protected String title;
    protected String description;
    protected String link;

    public BannerInfo(String imageUrl, String title, String description, String link) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
