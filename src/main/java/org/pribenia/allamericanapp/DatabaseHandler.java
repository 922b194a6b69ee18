/*
 * Serves a quiz database that ships prebuilt in the app's assets. createDataBase copies the asset
 * over the database path when that file cannot be opened; onCreate builds no tables, so the copy
 * must happen before any query. Question tables are chosen by category name, and a random question
 * is drawn from rows of one level whose acc_temp is not '1'. markUsedTemp sets that flag after a
 * question is used and clearTempPlay resets it. The levels table holds, per category and level, an
 * unlocked flag and a pass threshold, which the unlock methods read and write.
 */
package org.pribenia.allamericanapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHandler extends SQLiteOpenHelper {
	
	// Database constants
	private static final String DATABASE_NAME = "codeload_allamericanquiz";		// Database name
	/**
	 * With version 1 and an empty onUpgrade, a new asset is copied only when no openable database
	 * file exists.
	 */
	private static final int DATABASE_VERSION = 1;				// Database version
	
	private static final String TABLE_STATENAMES = "statenames";
	private static final String TABLE_PRESIDENTS = "presidentsinteresting";
	private static final String TABLE_FAMOUSAMERICANS = "famousamericans";
	private static final String TABLE_LITERATURE = "literature";
	private static final String TABLE_ENTERTAINERS = "entertainers";
	
	private static final String TABLE_LEVELS = "levels";
	
	// No picture questions table keys
	private static final String NOPIC_KEY_ID = "id";
	private static final String NOPIC_KEY_QUESTION = "question";
	private static final String NOPIC_KEY_ANSWER = "answer";
	private static final String NOPIC_KEY_ANSWER2 = "answer2";
	private static final String NOPIC_KEY_ANSWER3 = "answer3";
	private static final String NOPIC_KEY_ANSWER4 = "answer4";
	private static final String NOPIC_KEY_LEVEL = "qlevel";
	private static final String NOPIC_KEY_ACC_TEMP = "acc_temp";
	private static final String NOPIC_KEY_ACC_ALLTIME = "acc_alltime";
	
	/**
	 * Only openDataBase sets this handle; close shuts it as well as the helper's own connection.
	 */
	private SQLiteDatabase myDataBase; 
	private final Context myContext;

	public DatabaseHandler(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	    this.myContext = context;
	}	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	
	public void createDataBase() throws IOException 
	{
		boolean dbExist = checkDataBase();
	 
		if(dbExist){
			//do nothing - database already exist
		}
		else{
	 
			//By calling this method an empty database will be created into the default system path
	       	getReadableDatabase();
	 
        	try {
        		copyDataBase(); 
        	} 
        	catch (IOException e) {
        		// The IOException is rethrown as an unchecked Error, so callers that catch only
        		// IOException will not catch a failed copy.
        		throw new Error("Error copying database");
        	}
		}
	}
	
	/**
	 * Reads the asset named DATABASE_NAME and writes it to the database file of the same name,
	 * which opening the FileOutputStream truncates first.
	 */
	public void copyDataBase() throws IOException 
	{
	  	//Open your local db as the input stream
    	InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
	 
    	// Path to the just created empty db
    	File outFileName = myContext.getDatabasePath(DATABASE_NAME);
	 
	   	//Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFileName);
	 
    	//transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[1024];
    	int length;
    	// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
	    
    	//Close the streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
    }
	 
	public void openDataBase() 
	{
		//Open the database
	    String myPath = myContext.getDatabasePath(DATABASE_NAME) + "";
	    myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	 
	}
	 
	@Override
	public synchronized void close() {
		    if(myDataBase != null) {
		    	myDataBase.close();
		    }
		    super.close();
	}
	 
	/**
	 * Serves as an existence test: a missing or unreadable file throws SQLiteException and leaves
	 * checkDB null, and a handle that opens is closed at once.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
	 
		try{
			String myPath = myContext.getDatabasePath(DATABASE_NAME) + "";
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
		}
		catch(SQLiteException e){
		}
	 
		if(checkDB != null){
			checkDB.close();
		}
	 
		return checkDB != null;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}
	
	// Get a random not yet used question without picture for the given level and category
	public Question getRNDQuestionNoPic(int _level, String _category) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		String TABLE_QUERY = "";
		
		switch (_category) {
			case "literature":
				TABLE_QUERY = TABLE_LITERATURE;
				break;
			case "entertainers":
				TABLE_QUERY = TABLE_ENTERTAINERS;
				break;
			case "famousamericans":
				TABLE_QUERY = TABLE_FAMOUSAMERICANS;
				break;
			case "presidents":
				TABLE_QUERY = TABLE_PRESIDENTS;
				break;
		}
		
	    // The order-by text ends in LIMIT 1, so SQLite shuffles the matching rows and returns one;
	    // the level is compared as text, for example qlevel='3'.
	    Cursor cursor = db.query(
	    		TABLE_QUERY,
	    		new String[] { "*" },
	    		NOPIC_KEY_ACC_TEMP + "!='1'" + 
	    		" AND " +
	    		NOPIC_KEY_LEVEL + "='" + _level + "'",
	    		null,
	    		null,
	    		null,
	    		"RANDOM() LIMIT 1"
	    	);
	    
	    // When every question of the level is already marked, moveToFirst fails and this default
	    // Question is returned.
	    Question question = new Question();
	    
	    if (cursor != null) {
	        if (cursor.moveToFirst()) {
	        	// Columns 0 to 5 are read by position, not by the NOPIC key names, so the first
	        	// six columns of each table must stay in the order the Question constructor takes.
	        	question = new Question(
				        		Integer.parseInt(cursor.getString(0)),
				        		cursor.getString(1),
				        		cursor.getString(2),
				        		cursor.getString(3),
				        		cursor.getString(4),
				        		cursor.getString(5)
				        	);
	        }
	    } else {
	    	question = new Question(
					0,
					"",
					"",
					"",
					"",
					""
				);
	    }
	    
	    cursor.close();
	    
        return question;
	}
	
	public void clearTempPlay(int _level, String _category) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		String TABLE_QUERY = "";
		
		switch (_category) {
			case "literature":
				TABLE_QUERY = TABLE_LITERATURE;
				break;
			case "entertainers":
				TABLE_QUERY = TABLE_ENTERTAINERS;
				break;
			case "famousamericans":
				TABLE_QUERY = TABLE_FAMOUSAMERICANS;
				break;
			case "presidents":
				TABLE_QUERY = TABLE_PRESIDENTS;
				break;
		}
		
		String updateQuery = "";
		
		// Level 0 resets the flag on every row of the category; any other value, for example 2,
		// resets only the rows with qlevel='2'.
		if (_level == 0) {
			updateQuery = "UPDATE " + TABLE_QUERY + " SET " +
						  NOPIC_KEY_ACC_TEMP + "='0'";
		} else {
			updateQuery = "UPDATE " + TABLE_QUERY + " SET " +
		    			  NOPIC_KEY_ACC_TEMP + "='0' WHERE " +
		    			  NOPIC_KEY_LEVEL + "='" + _level + "'";
		}
		
        db.execSQL(updateQuery);
        db.close();
	}
	
	public void markUsedTemp(int id, String _category) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		String TABLE_QUERY = "";
		
		switch (_category) {
			case "literature":
				TABLE_QUERY = TABLE_LITERATURE;
				break;
			case "entertainers":
				TABLE_QUERY = TABLE_ENTERTAINERS;
				break;
			case "famousamericans":
				TABLE_QUERY = TABLE_FAMOUSAMERICANS;
				break;
			case "presidents":
				TABLE_QUERY = TABLE_PRESIDENTS;
				break;
		}
		
	    String updateQuery = "UPDATE " + TABLE_QUERY + " SET " +
								  NOPIC_KEY_ACC_TEMP + "='1' WHERE " +
								  NOPIC_KEY_ID + "='" + id + "'";
	    
        db.execSQL(updateQuery);
        db.close();
	}
	
	/**
	 * Level 1 is left out, so the result is true only when some higher level of the category has
	 * been unlocked.
	 */
	public boolean checkIfAnyUnlockedCategories(String _category) {
		
		boolean temp_return = false;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    Cursor cursor = db.query(
	    		TABLE_LEVELS,
	    		new String[] { "*" },
	    		"category=? AND " +
	    		"qlevel>1 AND " +
	    		"unlocked='1'",
	    		new String[] { _category },
	    		null,
	    		null,
	    		""
	    	);
	    
	    if (cursor != null) {
	        if (cursor.moveToFirst()) {
	        	temp_return = true;
	        }
	    }
	    
	    cursor.close();
	    
        return temp_return;
		
	}
	
	public Levelz getAllLevels(String _category) {
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Rows come back by ascending qlevel, and columns 2 and 3 of each row are passed by
	    // position to Levelz.setLevel.
	    Cursor cursor = db.query(
	    		TABLE_LEVELS,
	    		new String[] { "*" },
	    		"category=?",
	    		new String[] { _category },
	    		null,
	    		null,
	    		"qlevel ASC"	// We need ASC
	    	);
	    
	    Levelz levelz = new Levelz();
	    
	    if (cursor != null) {
	        if (cursor.moveToFirst()) {
	        	do {
	        		levelz.setLevel(Integer.parseInt(cursor.getString(2)), Integer.parseInt(cursor.getString(3)));
				} while (cursor.moveToNext());
	        }
	    }
	    
	    cursor.close();
	    
        return levelz;
	}
	
	
	
	
	/**
	 * The filter to_pass<correct+1 means to_pass is at most the number correct. With to_pass 7,
	 * seven correct answers give 7<8 and return true, while six give 7<7 and return false.
	 */
	public boolean checkIfLevelShouldBeUnlocked(String _category, int _level, int _correctAnswers) {
		boolean temp_return = false;
		SQLiteDatabase db = this.getReadableDatabase();
		
	    Cursor cursor = db.query(
	    		TABLE_LEVELS,
	    		new String[] { "*" },
	    		"category=?" +
	    		" AND " +
	    		"qlevel='" + _level + "'" +
	    		" AND " +
	    		"to_pass<" + (_correctAnswers+1),
	    		new String[] { _category },
	    		null,
	    		null,
	    		""
	    	);
	    
	    if (cursor != null) {
	        if (cursor.moveToFirst()) {
	        	temp_return = true;
	        }
	    }
	    
	    cursor.close();
	    
        return temp_return;
	}
	
	
	
	public void markAsUnlocked(String _category, int _level) {
		SQLiteDatabase db = this.getWritableDatabase();
		
	    // Only the category is bound as an argument; the level is written into the statement text.
	    String updateQuery = "UPDATE " + TABLE_LEVELS + " SET " +
								  "unlocked='1' WHERE " +
								  "category=? AND " +
								  "qlevel='" + _level + "'"; 
	    
        db.execSQL(updateQuery, new Object[] { _category });
        db.close();
	}
	
	
	public int getLevelAnswersToPass(String _category, int _level) {
		
		int temp_return = 0;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    Cursor cursor = db.query(
	    		TABLE_LEVELS,
	    		new String[] { "*" },
	    		"category=? AND " +
	    		"qlevel='" + _level + "'",
	    		new String[] { _category },
	    		null,
	    		null,
	    		""
	    	);
	    
	    if (cursor != null) {
	        if (cursor.moveToFirst()) {
	        	// Parses the sixth column of the matching row; 0 is returned when no row matches
	        	// the category and level.
	        	temp_return = Integer.parseInt(cursor.getString(5));
	        }
	    }
	    
	    cursor.close();
	    
        return temp_return;
	}
	
}
