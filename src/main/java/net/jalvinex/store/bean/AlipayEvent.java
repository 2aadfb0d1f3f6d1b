package net.jalvinex.store.bean;

// The AlipayEvent class in Java has a public String field called "url".
public class AlipayEvent {
    public String url;

    /**
     * The URL is stored exactly as given, with no checks.
     */
    public AlipayEvent(String url) {
        this.url = url;
    }
}
