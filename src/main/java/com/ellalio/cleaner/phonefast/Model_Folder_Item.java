package com.ellalio.cleaner.phonefast;

/**
 * Holder for one folder entry; every value, TotalItem included, is a string and stays null until
 * set.
 */
public class Model_Folder_Item {
		public String FolderImage;
		public String FolderPath;
		public String Foldername;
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

		public void setFolderImage(String str) {
				this.FolderImage = str;
		}

		public void setFolderPath(String str) {
				this.FolderPath = str;
		}

		public void setFoldername(String str) {
				this.Foldername = str;
		}

		public void setTotalItem(String str) {
				this.TotalItem = str;
		}
}
