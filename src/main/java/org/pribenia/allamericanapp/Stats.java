/*
 * Holds one user's score record: id, name, uid, best score and play totals for score, correct
 * answers, wrong answers and hints. Each constructor fills a different subset, and any field it
 * skips stays 0 or null. The getters only read the values.
 */
package org.pribenia.allamericanapp;

public class Stats {

	/**
	 * The fields have package access, so other classes in this package can change them without
	 * going through the getters.
	 */
	int _id;
	String _uname;
	int _uid;
	int _bestScore;
	int _playScore;
	int _playCorrect;
	int _playWrong;
	int _playHints;
	
	// Empty constructor
	public Stats(){
		
	}

	public Stats(int id, String uname, int uid, int bestScore, int playScore, int playCorrect, int playWrong, int playHints){
		
		this._id = id;
		this._uname = uname;
		this._uid = uid;
		this._bestScore = bestScore;
		this._playScore = playScore;
		this._playCorrect = playCorrect;
		this._playWrong = playWrong;
		this._playHints = playHints;
	}
	
	/**
	 * Leaves _playHints at 0, so getHints returns 0 for records built here.
	 */
	public Stats(int id, String uname, int uid, int bestScore, int playScore, int playCorrect, int playWrong) {
		
		this._id = id;
		this._uname = uname;
		this._uid = uid;
		this._bestScore = bestScore;
		this._playScore = playScore;
		this._playCorrect = playCorrect;
		this._playWrong = playWrong;
	}
	
	/**
	 * Stores allScore in _playScore, which getPlayScore returns; id, uid and the counts stay 0 and
	 * the name stays null.
	 */
	public Stats(int bestScore, int allScore){
		
		this._bestScore = bestScore;
		this._playScore = allScore;
	}
	
	public int getID(){
		
		return this._id;
	}
	
	public String getName(){
		
		return this._uname;
	}

	public int getUID(){
		
		return this._uid;
	}	
	
	public int getBestScore(){
		
		return this._bestScore;
	}
	
	public int getPlayScore(){
		
		return this._playScore;
	}
	
	public int getCorrectAnswers(){
		
		return this._playCorrect;
	}
	
	public int getWrongAnswers(){
		
		return this._playWrong;
	}
	
	public int getHints(){
		
		return this._playHints;
	}	
}
