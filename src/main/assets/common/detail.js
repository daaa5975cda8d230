// Hands image taps in a detail page to the app: android.showImagePreview(index, urls joined by commas).
window.addEventListener('load', function () {
	var imgs = document.querySelectorAll('#content img');
	var urls = [];
	for (var i = 0; i < imgs.length; i++) {
		urls.push(imgs[i].src);
		(function (index) {
			imgs[index].onclick = function () {
				android.showImagePreview(index, urls.join(','));
			};
		})(i);
	}
});
