/*
 * Data holder for level progress within a category, used in two ways. LevelChooser fills five
 * unlocked flags through setLevel and reads them back through getLevel. Built with a category,
 * level and correct answer count, checkIfLevelPassed asks the database whether the next level
 * unlocks and records it if so. The remaining count fields are only set by the constructors.
 */
package org.pribenia.allamericanapp;

import android.content.Context;

	public class Levelz {
		int _level;
		int _totalQuestions;
		int _toPassQuestions;
		int _unlocked;
		String _category;
		int _correctAnswers;
		 
		/**
		 * Every level starts locked (false) until setLevel marks it.
		 */
		boolean _level1 = false;
		boolean _level2 = false;
		boolean _level3 = false;
		boolean _level4 = false;
		boolean _level5 = false;
		
		// Empty constructor
		public Levelz(){
			_level = 0;
			_totalQuestions = 0;
			_toPassQuestions = 0;
			_unlocked = 0;
			_category = "";
			_correctAnswers = 0;
		}
		// constructor
		public Levelz(int question_level, int totalQuestions, int toPassQuestions, int unlocked){
			this._level = question_level;
			this._totalQuestions = totalQuestions;
			this._toPassQuestions = toPassQuestions;
			this._unlocked = unlocked;
			this._category = "";
			this._correctAnswers = 0;
		}
		
		// constructor
		public Levelz(String category, int level, int correctAnswers){
			this._level = level;
			this._totalQuestions = 0;
			this._toPassQuestions = 0;
			this._unlocked = 0;
			this._category = category;
			this._correctAnswers = correctAnswers;
		}
		
		/**
		 * Only levelValue 1 unlocks; 0 or any other value locks. For example, setLevel(3, 1) sets
		 * _level3 true and setLevel(3, 2) sets it false. A level outside 1 to 5 changes nothing.
		 */
		public void setLevel(int level, int levelValue) {
			
			if(level == 1) {
				if(levelValue == 1) {
					this._level1 = true;
				} else {
					this._level1 = false;
				}
			}
			
			if(level == 2) {
				if(levelValue == 1) {
					this._level2 = true;
				} else {
					this._level2 = false;
				}
			}
			
			if(level == 3) {
				if(levelValue == 1) {
					this._level3 = true;
				} else {
					this._level3 = false;
				}
			}
			
			if(level == 4) {
				if(levelValue == 1) {
					this._level4 = true;
				} else {
					this._level4 = false;
				}
			}
			
			if(level == 5) {
				if(levelValue == 1) {
					this._level5 = true;
				} else {
					this._level5 = false;
				}
			}
			
		}
		
		/**
		 * Numbers outside 1 to 5 return false, the same as a locked level; getLevel(6) is false.
		 */
		public boolean getLevel(int number) {
			
			boolean temp_return = false;		
			if(number == 1) {
				temp_return = this._level1;
			} else if(number == 2) {
				temp_return = this._level2;
			} else if(number == 3) {
				temp_return = this._level3;
			} else if(number == 4) {
				temp_return = this._level4;
			} else if(number == 5) {
				temp_return = this._level5;
			} 	
			
			return temp_return;
			
		}
		
		/**
		 * Needs the category constructor, since it sends _category, _level and _correctAnswers to
		 * the database. On success it advances _level and marks that next level unlocked: passing
		 * level 2 sets _level to 3. A second call then checks level 3.
		 */
		public boolean checkIfLevelPassed(Context context) {
			
			DatabaseHandler db1 = new DatabaseHandler(context);
			boolean temp_return = db1.checkIfLevelShouldBeUnlocked(this._category, this._level, this._correctAnswers);
			
			if(temp_return) {
				this._level = (this._level + 1);
				db1.markAsUnlocked(this._category, this._level);
			}
			 
			// The handler is closed on both the passed and not-passed paths before returning.
			db1.close();
			return temp_return;
		}
	}
