/* Run in every page the web fragments load: reports the page's images and description for sharing to the app (jsInterface.getShareContext). */
(function () {
    var images = document.getElementsByTagName('img');
    var urls = [];
    for (var i = 0; i < images.length; i++) {
        if (images[i].src) {
            urls.push(images[i].src);
        }
    }
    var meta = document.querySelector('meta[name="description"]');
    var desc = meta ? meta.getAttribute('content') : document.title;
    if (window.jsInterface && window.jsInterface.getShareContext) {
        window.jsInterface.getShareContext(urls, desc);
    }
})();
