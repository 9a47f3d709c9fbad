/*
 * Holds display data for one folder entry, namely a preview image, its path, a name and an item
 * count, all as strings, through public fields mirrored by plain getters and setters.
 */
package com.ellalio.cleaner.phonefast;

public class Model_Folder_Item {
		public String FolderImage;
		public String FolderPath;
		public String Foldername;
		/**
		 * The count is kept as text, so callers format the number before storing it.
		 */
		public String TotalItem;

		public String getFolderImage() {
				return this.FolderImage;
		}

		public String getFolderPath() {
				return this.FolderPath;
		}

		public String getFoldername() {
				return this.Foldername;
		}

		public String getTotalItem() {
				return this.TotalItem;
		}

		public void setFolderImage(String folderImage) {
				this.FolderImage = folderImage;
		}

		public void setFolderPath(String folderPath) {
				this.FolderPath = folderPath;
		}

		public void setFoldername(String folderName) {
				this.Foldername = folderName;
		}

		public void setTotalItem(String totalItem) {
				this.TotalItem = totalItem;
		}
}
