/*
 * Script called by the pages that the view tags write. A page includes it with
 * <script src="/framework/view.js"></script>.
 */

/* <view:tabbed-pane>: selects the clicked header cell and shows the content div of the same id. */
function switchTo(paneId, cell, itemId, link) {
	var pane = document.getElementById(paneId);
	var cells = cell.parentNode.cells;
	for (var i = 0; i < cells.length; i++) {
		if (cells[i].className != "tabLeft") {
			cells[i].className = cells[i] == cell ? "tabSelected" : "tabUnSelected";
		}
	}
	// The header cells share their ids with the divs, so the divs are found inside the pane.
	var divs = pane.rows[1].cells[0].getElementsByTagName("table")[0].rows[0].cells[0].children;
	for (var j = 0; j < divs.length; j++) {
		divs[j].style.display = divs[j].id == itemId ? "" : "none";
		if (divs[j].id == itemId && link != null) {
			divs[j].getElementsByTagName("iframe")[0].src = link;
		}
	}
}

/* <view:date-input>: writes the selects' date into the hidden field as year-MM-dd, or "" when
 * any select is on its blank option. */
function retriveDateValue(field) {
	var year = field.form[field.name + "_year"].value;
	var month = field.form[field.name + "_month"].value;
	var day = field.form[field.name + "_day"].value;
	field.value = year == 0 || month == 0 || day == 0 ? "" : year + "-" + month + "-" + day;
}
