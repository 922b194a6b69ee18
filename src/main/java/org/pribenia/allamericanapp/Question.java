/*
 * One quiz question: its text, the correct answer in answer and three other answers in answer2 to
 * answer4. correctAnswer is a separate number that starts at 0 and is set by the caller.
 */
package org.pribenia.allamericanapp;

public class Question {
	 
	int _id;
    String questionText;
    String answer;
    String answer2;
    String answer3;
    String answer4;
    int correctAnswer;
     
    // Empty constructor
    public Question(){
    	
    }
    // constructor -answer is correct
    public Question(int id, String question, String answer, String answer2, String answer3, String answer4){
        // The second constructor parameter becomes the correct answer; the last three are the
        // other answers, and correctAnswer starts at 0.
        this._id = id;
        this.questionText = question;
        this.answer = answer;
        this.answer2 = answer2;
        this.answer3 = answer3;        
        this.answer4 = answer4;
        this.correctAnswer = 0;
    }
     
    public int getID(){
        return this._id;
    }
     
    public void setID(int id){
        this._id = id;
    }
     
    public String getQuestion(){
        return this.questionText;
    }
     
    public void setQuestion(String question){
        this.questionText = question;
    }
     
    /**
     * Returns the answer field, which the constructor comment marks as the correct one.
     */
    public String getCorrectAnswerText(){
        return this.answer;
    }
    
    /**
     * Maps 1 to answer2, 2 to answer3 and 3 to answer4; 0, 4 and any other value fall back to
     * answer2. It never returns answer, so the correct text is reached only through
     * getCorrectAnswerText.
     */
    public String getAnswer(int answerNum) {
    	
    	String returnAnswer = "";
    	
    	if(answerNum == 1) {
    		returnAnswer = this.answer2;
    	} else if(answerNum == 2) {
    		returnAnswer = this.answer3;
    	} else if(answerNum == 3) {
    		returnAnswer = this.answer4;
    	} else {
    		returnAnswer = this.answer2;
    	}
    	
    	return returnAnswer;
    }
     
    /**
     * Nothing here ties this number to the answer fields; the getter returns whatever was last
     * stored.
     */
    public void setCorrectAnswer(int ans){
        this.correctAnswer = ans;
    }
     
    public int getCorrectAnswer(){
        return this.correctAnswer;
    }
}
