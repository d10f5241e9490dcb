/*
 * Parses and evaluates a debugger watch expression in one recursive-descent pass, computing each
 * DebugValue while it reads the text rather than building a tree first. A StringTokenizer returns
 * every delimiter character as its own token; nextToken classifies tokens and joins
 * multi-character operators such as ">>>" or "&&". The grammar methods run from expression down to
 * primaryExpression, one per precedence level. Names resolve through the IJavaDebug passed in:
 * first as locals, then as fields of this, then as static fields. All methods share the current
 * token in _token and _iToken, and eval reads the first token, so evaluation must start there.
 */
package com.sybase.asa.debugger;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Tokenizes and evaluates a Java-like expression against the state of the
 * debugger (locals, fields of "this" and static fields).
 */
public class DebugExpression implements IDebugConstants {

  /**
   * Built with returnDelims set, so "a+1" yields the three tokens "a", "+" and "1", and each space
   * arrives as its own token.
   */
  private StringTokenizer _tokenizer;

  /**
   * Text of the current token; for string and char literals nextToken replaces it with the
   * literal's contents, without the quotes.
   */
  private String _token;

  /**
   * Type code of the current token, one of the T_ constants; every grammar method reads it on
   * entry and leaves it on the first token after what it consumed.
   */
  private int _iToken;

  /**
   * One token of lookahead that checkNextDelim read but could not use; nextToken returns it before
   * it reads the tokenizer again.
   */
  private String _pushedBackToken;

  /**
   * Supplies variable values, class lookups and array elements for every name the expression
   * mentions.
   */
  private IJavaDebug _debugger;

  private int _startIndex;

  private int _endIndex;

  private boolean _isArrayRange;

  /**
   * Also the type nextToken reports once the tokenizer is exhausted, so eval checks for it to
   * confirm that the whole input was consumed.
   */
  private static final int T_None = 0;

  private static final int T_Eq = 1; // ==

  private static final int T_Ne = 2; // !=

  private static final int T_Ge = 3; // >=

  private static final int T_Gt = 4; // >

  private static final int T_Le = 5; // <=

  private static final int T_Lt = 6; // <

  private static final int T_Assign = 7; // =

  private static final int T_ArrayStart = 8; // [

  private static final int T_ArrayEnd = 9; // ]

  private static final int T_Dot = 10; // .

  private static final int T_String = 11; // " "

  /**
   * Any token whose first character is neither a digit nor a delimiter, including the words true
   * and false.
   */
  private static final int T_Id = 12;

  private static final int T_Plus = 13;

  private static final int T_Minus = 14;

  private static final int T_Tilde = 15;

  private static final int T_Times = 16;

  private static final int T_Div = 17;

  private static final int T_Mod = 18;

  private static final int T_Rsh = 19;

  private static final int T_Lsh = 20;

  private static final int T_Not = 21; // !

  private static final int T_AndAnd = 22; // &&

  private static final int T_And = 23; // &

  private static final int T_OrOr = 24; // ||

  private static final int T_Or = 25; // |

  private static final int T_Hat = 26; // ^

  private static final int T_Question = 27; // ?

  private static final int T_Colon = 28; // :

  private static final int T_Number = 29;

  private static final int T_OpenParen = 30; // (

  private static final int T_CloseParen = 31; // )

  private static final int T_URsh = 32; // >>>

  private static final int T_CharConst = 33; // ' '

  private static final int T_Comma = 34; // ,

  /**
   * Sizes _tokenString, so every type code below it has a slot for its display text.
   */
  private static final int T_Last = 35; // Always Last

  // Delimiters
  private static String _delimiters = " ,()?:+-~*/%&|^.[]=!><\"'";

  // The string for tokens used in error messages
  private static String _tokenString[] = new String[T_Last];
  static {
    // The end-of-input slot holds a localized phrase rather than a symbol, so "expecting" errors
    // read sensibly when input ends early.
    _tokenString[T_None] = Util.rs("ErrorEndOfExpression");
    _tokenString[T_Eq] = "=";
    _tokenString[T_Ne] = "!=";
    _tokenString[T_Ge] = ">=";
    _tokenString[T_Gt] = ">";
    _tokenString[T_Le] = "<=";
    _tokenString[T_Lt] = "<";
    _tokenString[T_Assign] = "=";
    _tokenString[T_ArrayStart] = "[";
    _tokenString[T_ArrayEnd] = "]";
    _tokenString[T_Dot] = ".";
    _tokenString[T_String] = Util.rs("ErrorString");
    _tokenString[T_Id] = Util.rs("ErrorIdentifier");
    _tokenString[T_Plus] = "+";
    _tokenString[T_Minus] = "-";
    _tokenString[T_Tilde] = "~";
    _tokenString[T_Times] = "*";
    _tokenString[T_Div] = "/";
    _tokenString[T_Mod] = "%";
    _tokenString[T_URsh] = ">>>";
    _tokenString[T_Rsh] = ">>";
    _tokenString[T_Lsh] = "<<";
    _tokenString[T_Not] = "!";
    _tokenString[T_AndAnd] = "&&";
    _tokenString[T_And] = "&";
    _tokenString[T_OrOr] = "||";
    _tokenString[T_Or] = "|";
    _tokenString[T_Hat] = "^";
    _tokenString[T_Question] = "?";
    _tokenString[T_Colon] = ":";
    _tokenString[T_Number] = Util.rs("ErrorNumber");
    _tokenString[T_CharConst] = Util.rs("ErrorCharConst");
    _tokenString[T_OpenParen] = "(";
    _tokenString[T_CloseParen] = ")";
    _tokenString[T_Comma] = ",";
  }

  /**
   * Create a new expression evaluator.
   */
  public DebugExpression(IJavaDebug debugger, String sourceExpr) {
    // Only the tokenizer is set up here; no token is read until eval calls nextToken.
    _tokenizer = new StringTokenizer(sourceExpr, _delimiters, true);
    _debugger = debugger;
  }

  /**
   * Check the delimiter, to return the correct token.
   */
  private int checkNextDelim(char first, char second, int secondToken,
                             int thirdToken, int noneToken) {
    // When the operator is the last character, as in "a >", there is nothing to extend it.
    if (!_tokenizer.hasMoreTokens()) {
      // Nothing is pushed back here because there is no token to return later.
      return noneToken;
    }
    // Consuming the following token is only valid because a mismatch pushes it back below, so the
    // next call to nextToken still sees it.
    _token = _tokenizer.nextToken();
    char c = _token.charAt(0);
    if (c == first) {
      return secondToken;
    }
    if (c == second) {
      return thirdToken;
    }
    // Saving the token keeps it from being lost; for "<a" the "a" read here becomes the next
    // token.
    _pushedBackToken = _token;
    return noneToken;
  }

  /**
   * Single-choice form: for "&&" the second "&" yields T_AndAnd, while "&x" yields T_And and
   * pushes "x" back.
   */
  private int checkNextDelim(char first, int secondToken, int thirdToken) {
    if (!_tokenizer.hasMoreTokens()) {
      return thirdToken;
    }
    _token = _tokenizer.nextToken();
    char c = _token.charAt(0);
    if (c == first) {
      return secondToken;
    }
    _pushedBackToken = _token;
    return thirdToken;
  }

  /**
   * Return the current token
   */
  private int currToken() {
    return _iToken;
  }

  /**
   * Parse out next token and return its token type.
   */
  private int nextToken() throws DebugException {
    // Loops only so that space tokens can be skipped; every other case breaks out after one
    // classification.
    while (true) {
      if (_pushedBackToken != null) {
        _token = _pushedBackToken;
        _pushedBackToken = null;
      } else {
        if (!_tokenizer.hasMoreTokens()) {
          _iToken = T_None;
          break;
        } else {
          _token = _tokenizer.nextToken();
        }
      }
      switch (_token.charAt(0)) {
      case ' ':
        // Each space is its own delimiter token, so "a  +  b" produces several of them, and each
        // is dropped here.
        continue;
      case '0':
      case '1':
      case '2':
      case '3':
      case '4':
      case '5':
      case '6':
      case '7':
      case '8':
      case '9':
        // A whole digit run such as "42" is one token, because digits and letters are not
        // delimiters; "1e5" also lands here as one token.
        _iToken = T_Number;
        break;

      case '\'':
        try {
          // The token between the quotes becomes the value, so 'a' yields _token "a"; a missing
          // token or missing closing quote raises NoSuchElementException or fails the equals test,
          // and both paths reach oops.
          _token = _tokenizer.nextToken();
          if (_tokenizer.nextToken().equals("'")) {
            _iToken = T_CharConst;
            break;
          }
        } catch (Exception e) {
        }
        oops(Util.rs("ErrorBadCharConst"));
        break;

      case '"':
        // Concatenating tokens keeps delimiters and spaces inside the quotes, so "a, b" becomes
        // the literal a, b with the comma and space intact.
        String literal = "";
        boolean closed = false;
        while (_tokenizer.hasMoreTokens()) {
          _token = _tokenizer.nextToken();
          if (_token.equals("\"")) {
            _token = literal;
            _iToken = T_String;
            closed = true;
            break;
          } else {
            literal += _token;
          }
        }
        // Reached when the input ends before a closing quote.
        if (!closed) {
          oops(Util.rs("ErrorUnfinishedLiteral"));
        }
        break;

      case '(':
        _iToken = T_OpenParen;
        break;
      case ')':
        _iToken = T_CloseParen;
        break;
      case '+':
        _iToken = T_Plus;
        break;
      case '-':
        _iToken = T_Minus;
        break;
      case '*':
        _iToken = T_Times;
        break;
      case '/':
        _iToken = T_Div;
        break;
      case '%':
        _iToken = T_Mod;
        break;
      case '.':
        _iToken = T_Dot;
        break;
      case '=':
        _iToken = checkNextDelim('=', T_Eq, T_Assign);
        break;
      case '[':
        _iToken = T_ArrayStart;
        break;
      case ']':
        _iToken = T_ArrayEnd;
        break;
      case '?':
        _iToken = T_Question;
        break;
      case ':':
        _iToken = T_Colon;
        break;
      case ',':
        _iToken = T_Comma;
        break;
      case '~':
        _iToken = T_Tilde;
        break;
      case '&':
        _iToken = checkNextDelim('&', T_AndAnd, T_And);
        break;
      case '|':
        _iToken = checkNextDelim('|', T_OrOr, T_Or);
        break;
      case '^':
        _iToken = T_Hat;
        break;
      case '!':
        _iToken = checkNextDelim('=', T_Ne, T_Not);
        break;
      case '>':
        // For ">=" this yields T_Ge; for a second ">" it yields T_Rsh, and then one more ">" is
        // checked for.
        _iToken = checkNextDelim('=', '>', T_Ge, T_Rsh, T_Gt);
        if (_iToken == T_Rsh) { // Parsed ">>"
          // So ">>>" becomes T_URsh, while ">>" followed by anything else stays T_Rsh with that
          // token pushed back.
          _iToken = checkNextDelim('>', T_URsh, T_Rsh);
        }
        break;
      case '<':
        _iToken = checkNextDelim('=', '<', T_Le, T_Lsh, T_Lt);
        break;
      default:
        _iToken = T_Id;
        break;
      }
      break;
    }
    dumpToken();
    return _iToken;
  }

  private void expecting(int token) throws DebugException {
    // The table gives the display text of the wanted token, such as ")" or the localized
    // end-of-expression phrase.
    oops(Util.Subst1(Util.rs("ErrorExpectingToken"), _tokenString[token]));
  }

  /**
   * Check that current token is what we expect
   */
  private void mustHave(int token) throws DebugException {
    // Unlike requireToken, this reads nothing; callers have already advanced and only verify the
    // current token.
    if (currToken() != token) {
      expecting(token);
    }
  }

  /**
   * Force the next token to be what we want
   */
  private void requireToken(int token) throws DebugException {
    // Consumes a token first, then checks it; nameExpression uses this to insist on a "." after a
    // candidate class name.
    if (token != nextToken()) {
      expecting(token);
    }
  }

  /**
   * Bail on an error. Include the last token parsed, which is typically the
   * error.
   */
  private void oops(String msg) throws DebugException {
    // The last token read is inserted into the message, so for "a + )" the error cites ")".
    msg = Util.Subst2(Util.rs("ErrorErrorNear"), msg, _token);
    throw new DebugException(msg);
  }

  void dumpToken() {
    // Prints the raw text with the display name of its type, for example "+" followed by +.
    Util.debugln("\"" + _token + "\" " + _tokenString[_iToken]);
  }

  /**
   * Implement the BNF:
   * 
   * <eval> ::= <expression> <eof>
   */
  public DebugValue eval() throws DebugException {
    // Primes _iToken, since every grammar method assumes it already holds the first token of its
    // production.
    nextToken();
    DebugValue value = expression();
    // Rejects trailing input, so "a b" fails here once "a" has been evaluated.
    mustHave(T_None);
    return value;
  }

  /**
   * Implement the BNF:
   * 
   * <expression> ::= <assign_expression>
   */
  public DebugValue expression() throws DebugException {
    Util.debugln("Expression " + _token);
    return assignExpression();
  }

  /**
   * Implement BNF:
   * 
   * <assign_expression> ::= <question_expression> | <question_expression>
   * "=" <assign_expression>
   */
  DebugValue assignExpression() throws DebugException {
    Util.debugln("AssignExpression " + _token);
    // The left side is parsed first at the higher precedence level, and only a following "=" turns
    // it into an assignment target.
    DebugValue smallExpression = questionExpression();
    if (currToken() != T_Assign) {
      return smallExpression;
    }
    nextToken();
    // Recursing instead of looping makes assignment right-associative: in "a = b = 3", b receives
    // 3 first, and then a receives b.
    DebugValue bigExpression = assignExpression();
    // The left value is updated in place and returned, so the expression's result is the assigned
    // target.
    smallExpression.Assign(bigExpression);
    return smallExpression;
  }

  /**
   * Implement BNF:
   * 
   * <question_expression> ::= <oror_expression> | <oror_expression> "?"
   * <expression> ":" <question_expression>
   */
  DebugValue questionExpression() throws DebugException {
    Util.debugln("QuestionExpression " + _token);
    DebugValue condExpression = orOrExpression();
    if (currToken() != T_Question) {
      return condExpression;
    }
    // Both branches are parsed and therefore evaluated, because parsing cannot skip tokens; only
    // the choice of result depends on the condition.
    nextToken();
    DebugValue thenExpression = expression();
    mustHave(T_Colon);
    nextToken();
    DebugValue elseExpression = questionExpression();
    // A condition comparing equal to zero counts as false; for "0 ? 1 : 2" the result is 2.
    if (condExpression.Compare(new DebugValue(0)) == 0) {
      // Condition was false
      return elseExpression;
    } else {
      return thenExpression;
    }
  }

  /**
   * Implement BNF:
   * 
   * <oror_expression> ::= <andand_expression> | <oror_expression> "||"
   * <andand_expression>
   */
  DebugValue orOrExpression() throws DebugException {
    Util.debugln("OrOrExpression " + _token);
    DebugValue lhs = andAndExpression();
    // Left-associative loop; the right operand is still parsed and evaluated when the left is
    // already true, since its tokens must be consumed.
    while (currToken() == T_OrOr) {
      nextToken();
      DebugValue rhs = andAndExpression();
      // A fresh boolean value is created, so neither operand is modified.
      lhs = new DebugValue(lhs.GetBoolean() || rhs.GetBoolean());
    }
    return lhs;
  }

  /**
   * Implement BNF:
   * 
   * <andand_expression> ::= <i_or_expression> | <andand_expression> "&&"
   * <i_or_expression>
   */
  DebugValue andAndExpression() throws DebugException {
    Util.debugln("AndAndExpression " + _token);
    DebugValue lhs = iOrExpression();
    while (currToken() == T_AndAnd) {
      nextToken();
      DebugValue rhs = iOrExpression();
      lhs = new DebugValue(lhs.GetBoolean() && rhs.GetBoolean());
    }
    return lhs;
  }

  /**
   * Implement BNF:
   * 
   * <i_or_expression> ::= <e_or_expression> | <i_or_expression> "|"
   * <e_or_expression>
   */
  DebugValue iOrExpression() throws DebugException {
    Util.debugln("IOrExpression " + _token);
    DebugValue lhs = eOrExpression();
    while (currToken() == T_Or) {
      nextToken();
      DebugValue rhs = eOrExpression();
      // The bitwise operators modify lhs in place rather than creating a new value, as do the
      // shift, add and multiply levels below.
      lhs.Or(rhs);
    }
    return lhs;
  }

  /**
   * Implement BNF:
   * 
   * <e_or_expression> ::= <and_expression> 
   *                     | <eor_expression> "^" <and_expression>
   */
  DebugValue eOrExpression() throws DebugException {
    Util.debugln("EOrExpression " + _token);
    DebugValue lhs = andExpression();
    while (currToken() == T_Hat) {
      nextToken();
      DebugValue rhs = andExpression();
      lhs.EOr(rhs);
    }
    return lhs;
  }

  /**
   * Implement BNF:
   * 
   * <and_expression> ::= <eq_expression> 
   *                    | <and_expression> "&" <eq_expression>
   */
  DebugValue andExpression() throws DebugException {
    Util.debugln("AndExpression " + _token);
    DebugValue lhs = eqExpression();
    while (currToken() == T_And) {
      nextToken();
      DebugValue rhs = eqExpression();
      lhs.And(rhs);
    }
    return lhs;
  }

  /**
   * Implement BNF:
   * 
   * <eq_expression> ::= <relational_expression> 
   *                   | <eq_expression> "==" <relational_expression>
   *                   | <eq_expression> "!=" <relational_expression>
   */
  DebugValue eqExpression() throws DebugException {
    Util.debugln("EqExpression " + _token);
    DebugValue lhs = relationalExpression();
    // Only one comparison is allowed: after "a == b", a second "==" is not consumed and makes eval
    // fail at its end-of-input check.
    switch (currToken()) {
    case T_Eq:
      nextToken();
      return new DebugValue(lhs.Compare(relationalExpression()) == 0);
    case T_Ne:
      nextToken();
      return new DebugValue(lhs.Compare(relationalExpression()) != 0);
    }
    return lhs;
  }

  /**
   * Implement BNF:
   * 
   * <relational_expression> ::= <shift_expression> 
   *                           | <relational_expression> "<" <shift_expression>
   *                           | <relational_expression> ">" <shift_expression>
   *                           | <relational_expression> "<=" <shift_expression>
   *                           | <relational_expression> ">=" <shift_expression>
   */
  DebugValue relationalExpression() throws DebugException {
    Util.debugln("RelationalExpression " + _token);
    DebugValue lhs = shiftExpression();
    // Also non-repeating: "1 < 2 < 3" evaluates "1 < 2", then leaves the second "<" unconsumed,
    // and eval reports an error.
    switch (currToken()) {
    case T_Lt:
      nextToken();
      return new DebugValue(lhs.Compare(shiftExpression()) < 0);
    case T_Gt:
      nextToken();
      return new DebugValue(lhs.Compare(shiftExpression()) > 0);
    case T_Le:
      nextToken();
      return new DebugValue(lhs.Compare(shiftExpression()) <= 0);
    case T_Ge:
      nextToken();
      return new DebugValue(lhs.Compare(shiftExpression()) >= 0);
    }
    return lhs;
  }

  /**
   * Implement BNF:
   * 
   * <shift_expression> ::= <add_expression> 
   *                      | <shift_expression> ">>" <add_expression>
   *                      | <shift_expression> ">>>" <add_expression>
   *                      | <shift_expression> "<<" <add_expression>
   */
  DebugValue shiftExpression() throws DebugException {
    Util.debugln("ShiftExpression " + _token);
    DebugValue lhs = addExpression();
    // Loops for left-associativity: "1 << 2 << 1" shifts 1 by 2 to get 4, then by 1 to get 8.
    while (true) {
      switch (currToken()) {
      case T_Rsh:
        nextToken();
        lhs.Rsh(addExpression());
        continue;
      case T_Lsh:
        nextToken();
        lhs.Lsh(addExpression());
        continue;
      case T_URsh:
        nextToken();
        lhs.URsh(addExpression());
        continue;
      }
      return lhs;
    }
  }

  /**
   * Implement BNF:
   * 
   * <add_expression> ::= <mul_expression> 
   *     | <add_expression> "+" <mul_expression>
   *     | <add_expression> "-" <mul_expression>
   */
  DebugValue addExpression() throws DebugException {
    Util.debugln("AddExpression " + _token);
    DebugValue lhs = mulExpression();
    // Left-associative: "10 - 3 - 2" gives 10 minus 3 equals 7, then 7 minus 2 equals 5, not 9.
    while (true) {
      switch (currToken()) {
      case T_Plus:
        nextToken();
        lhs.Add(mulExpression());
        continue;
      case T_Minus:
        nextToken();
        lhs.Sub(mulExpression());
        continue;
      }
      return lhs;
    }
  }

  /**
   * Implement BNF:
   * 
   * <mul_expression> ::= <unary_expression>
   *     | <mul_expression> "*" <unary_expression>
   *     | <mul_expression> "/" <unary_expression>
   *     | <mul_expression> "%" <unary_expression>
   */
  DebugValue mulExpression() throws DebugException {
    Util.debugln("MulExpression " + _token);
    DebugValue lhs = unaryExpression();
    // Each operator consumes one more unary operand and folds it into lhs before the next operator
    // is checked.
    while (true) {
      switch (currToken()) {
      case T_Times:
        nextToken();
        lhs.Mul(unaryExpression());
        continue;
      case T_Div:
        nextToken();
        lhs.Div(unaryExpression());
        continue;
      case T_Mod:
        nextToken();
        lhs.Mod(unaryExpression());
        continue;
      }
      return lhs;
    }
  }

  /**
   * Implement BNF:
   * 
   * <unary_expression> ::= <postfix_expression>
   *     | "+" <postfix_expression>
   *     | "-" <postfix_expression>
   *     | "~" <postfix_expression>
   *     | "!" <postfix_expression>
   */
  DebugValue unaryExpression() throws DebugException {
    Util.debugln("UnaryExpression " + _token);
    // Operators apply to a primary expression, not to another unary one, so "- -3" fails at
    // mustHave(T_Id) because the second "-" is not a primary.
    switch (currToken()) {
    case T_Plus:
      nextToken();
      return primaryExpression();
    case T_Minus:
      nextToken();
      // The primary includes its postfix chain, so "-a[1]" negates the element a[1].
      DebugValue lhs = primaryExpression();
      lhs.Neg();
      return lhs;
    case T_Tilde:
      nextToken();
      lhs = primaryExpression();
      lhs.Not();
      return lhs;
    case T_Not:
      nextToken();
      lhs = primaryExpression();
      // Logical not yields true exactly when the operand compares equal to zero, matching the
      // truth rule of questionExpression.
      return new DebugValue(lhs.Compare(new DebugValue(0)) == 0);
    }
    return primaryExpression();
  }

  /**
   * BNF
   * <call_expression> ::= <call_parameters> <close_paren>
   */
  DebugValue callExpression(DebugValue lhs) throws DebugException {
    Vector parms = new Vector();
    // An empty list "()" is accepted when ")" immediately follows the consumed "(".
    if (currToken() == T_CloseParen) {
      nextToken();
      return null;
    }
    while (true) {
      // Each argument is a full expression, so commas separate arguments only at this level.
      parms.addElement(expression());
      switch (currToken()) {
      case T_CloseParen:
        nextToken();
        // Both ways out consume ")" and return null; lhs and the collected parms are not passed on
        // from this method.
        return null;
      case T_Comma:
        nextToken();
        continue;
      default:
        oops(Util.rs("ErrorBadCall"));
      }
    }
  }

  /**
   * Implement BNF:
   * 
   * <primary_expression> ::= <literal>
   *     | <field_access_expression>
   *     | <array_access_expression>
   *     | <method_invocation_expression>
   *     | <number_expression>
   *     | <paren_expression>
   */
  DebugValue primaryExpression() throws DebugException {
    Util.debugln("PrimaryExpression " + _token);
    if (currToken() == T_CharConst) {
      // The char literal's contents were stored in _token by nextToken; only the first character
      // is used.
      DebugValue value = new DebugValue(_token.charAt(0));
      nextToken();
      return value;
    }
    // A leading dot starts a number, so ".5" is read as the double 0.5.
    if (currToken() == T_Number || currToken() == T_Dot) {
      return numberExpression();
    }
    if (currToken() == T_String) {
      DebugValue value = new DebugValue(_token);
      nextToken();
      return value;
    }
    if (currToken() == T_OpenParen) {
      nextToken();
      DebugValue value = expression();
      // Parenthesised input restarts at the lowest precedence level, and the closing ")" is
      // verified before it is consumed.
      mustHave(T_CloseParen);
      nextToken();
      return value;
    }
    mustHave(T_Id);
    if (_token.equals("true")) {
      nextToken();
      return new DebugValue(true);
    }
    if (_token.equals("false")) {
      nextToken();
      return new DebugValue(false);
    }
    // Only identifiers reach here; nameExpression consumes the name, and the loop then applies
    // postfix operators from left to right, for example a.b[2].c.
    DebugValue value = nameExpression();
    while (true) {
      switch (currToken()) {
      case T_ArrayStart:
        nextToken();
        value = arrayExpression(value);
        continue;
      case T_Dot:
        nextToken();
        // After the dot has been consumed, _token holds the field name, which dotExpression
        // consumes in turn.
        value = dotExpression(value, _token);
        continue;
      case T_OpenParen:
        nextToken();
        value = callExpression(value);
        continue;
      }
      return value;
    }
  }

  /**
   * Grammar: <number_expression> ::= "." <token> | <token> <number_expression>
   * ("." | <number_expression> ("." <number_exponent>)? | "e" <number_exponent>
   * | "x" | <number_expression> <number_expression>
   */
  DebugValue numberExpression() throws DebugException {
    Util.debugln("NumberExpression " + _token);
    boolean isApproxNumber = false;
    String number = "";

    // Because '.', '+' and '-' are delimiters, a number arrives in pieces; "1.5e+3" arrives as
    // "1", ".", "5e", "+" and "3", and the pieces are rejoined into the number string.
    if (currToken() == T_Number) {
      number += _token;
      nextToken();
    }

    if (number.equals("0") && _token.equals("x")) {
      nextToken();
    }

    if (currToken() == T_Dot) {
      isApproxNumber = true;
      number += _token;
      nextToken();
    }

    if (currToken() == T_Number) {
      number += _token;
      nextToken();
    }

    // A digit token such as "1e5" already contains its exponent, and that alone makes the value a
    // double.
    if (number.indexOf('e') >= 0 || number.indexOf('E') >= 0) {
      isApproxNumber = true;
    }
    // A trailing e means the sign and digits of the exponent are still separate tokens: for "1e-5"
    // the number is "1e", then "-" and "5" are appended.
    boolean signFollows = number.endsWith("e") || number.endsWith("E");
    // An identifier token after the digits is taken as an exponent part: "1.e5" gives "1." plus
    // the identifier "e5", and Double parses 100000.0.
    if (currToken() == T_Id || signFollows) {
      isApproxNumber = true;
      if (!signFollows) {
        number += _token;
        nextToken();
      }
      if (currToken() == T_Plus || currToken() == T_Minus) {
        number += _token;
        nextToken();
      }

      if (currToken() == T_Number) {
        number += _token;
        nextToken();
      }
    }

    // Only a dot or an exponent selects double; "42" is parsed as a long.
    try {
      if (isApproxNumber) {
        return new DebugValue(Double.valueOf(number).doubleValue());
      } else {
        return new DebugValue(Long.valueOf(number).longValue());
      }
    } catch (Exception e) {
      // A string that fails to parse does not throw; the result is a string value holding the
      // exception's text.
      return new DebugValue(e.toString());
    }
  }

  /**
   * Searches among the following for a variable with the given name:
   *    Local variables in the current method (in current frame).
   *    Fields of "this" in the current frame.
   *    The space of all static fields (of all other classes).
   */
  DebugValue nameExpression() throws DebugException {
    Util.debugln("NameExpression (local?) " + _token);
    // Locals take priority, so a local shadows a field of this or a static field with the same
    // name.
    DebugValue value = _debugger.getLocalVariableValue(_token);
    if (value != null) {
      nextToken();
      return value;
    }

    Util.debugln("NameExpression (this?) " + _token);
    // Looks the name up as a field of the current this object; dotExpression consumes the name
    // token on success.
    value = _debugger.getLocalVariableValue("this");
    if (value != null) {
      try {
        // A failure is ignored so that the static search below still runs with the same current
        // token.
        return dotExpression(value, _token);
      } catch (DebugException e) {
        // Swallow the error, and look elsewhere
      }
    }

    Util.debugln("NameExpression (static?) " + _token);
    String className = _token;
    IDebugClass cls = null;
    // Extends a dotted prefix until it names a known class: for "java.util.X.f", "java" and then
    // "java.util" fail, and "java.util.X" matches.
    while (true) {
      // Each prefix must be followed by a dot; running out of dots before any class matches ends
      // in an "expecting ." error.
      requireToken(T_Dot);
      cls = _debugger.getIDebugClass(className);
      if (cls != null) {
        break;
      }
      // Lets unqualified names such as "Math" match the class java.lang.Math.
      cls = _debugger.getIDebugClass("java.lang." + className);
      if (cls != null) {
        break;
      }
      nextToken();
      className += "." + _token;
    }
    // Moves from the consumed dot to the field name; both it and the name are consumed here.
    nextToken();
    value = _debugger.getStaticFieldValue(cls, _token);
    nextToken();
    return value;
  }
  /**
   * Grammar:
   * <dot-expression> ::= <primary-expression> "." <identifier>
   *
   * The parent must be an address of a struct or union class.
   */
  DebugValue dotExpression(DebugValue parent, String fieldName) throws DebugException {
    Util.debugln("dotExpression " + _token);

    // Rejects non-address values and any class whose Classify result is neither 9 nor 10, before
    // the debugger is asked for the field.
    if (false == parent.isAddress() || parent.getDebugClass().Classify() != 9 && parent.getDebugClass().Classify() != 10) {
      oops(Util.rs("ErrorNotDottable"));
    }
    DebugValue value = _debugger.getDotValue(parent, fieldName);
    // Consumes the field name only after the lookup succeeds, so on error the message still cites
    // the field name.
    nextToken();
    return value;
  }

  
  /**
   * BNF:
   * 
   * <primary-expression>  '[' <expression 1> ':' <expression 2>  ']'
   * <primary-expression>  '[' <expression 1> ']'
   * 
   * Returns either a element of the array, in which case it
   * is just a simple DebugValue, or it returns a DebugValue
   * collection, in which case, the debugger should be aware
   * that the array range was set.
   */
  DebugValue arrayExpression(DebugValue value) throws DebugException {
    Util.debugln("ArrayExpression " + _token);
    
    DebugClass arrayType = (DebugClass) value.getDebugClass();
    // Only a class whose Classify result is 8 may be subscripted; anything else stops here, before
    // the index is parsed.
    if(arrayType.Classify() != 8) {
      oops(Util.rs("ErrorNotSubscriptable"));
    }
    // The index is a full expression, so "a[i+1]" works; it is read as an int.
    int index1 = expression().GetInt();
    if (currToken() == T_ArrayEnd) {
      nextToken();
      // A single index returns the element fetched by the debugger instead of the array.
      return _debugger.arrayIndex(value, index1);
    }
    mustHave(T_Colon);
    nextToken();
    int index2 = expression().GetInt();
    // The range must rise strictly: "a[2:5]" is accepted, while "a[3:3]" and "a[5:2]" raise an
    // error.
    if (index2 <= index1) {
      oops(Util.rs("ErrorBadIndexRange"));
    }
    mustHave(T_ArrayEnd);
    nextToken();
    // A range does not copy elements; it marks the same array value with the two bounds and
    // returns it.
    value.SetArrayRange(index1, index2);
    return value;
  }
}
