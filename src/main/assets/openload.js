// Run by task/GetLinkOpenload in an openload embed page: hands the page's stream id to the app.
function getCodeOpenload(key) {
    var stream = document.getElementById('streamurl');
    if (stream && stream.textContent) {
        Android.returnLink(stream.textContent);
    } else {
        Android.timeout();
    }
}
