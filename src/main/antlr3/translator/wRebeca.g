grammar wRebeca;

options {
	output = template;
}

@header {
package translator;

import java.util.ArrayList;
import java.util.List;
}

@lexer::header {
package translator;
}

@members {
	/**
	 * The statevars of the class, the params and the locals of the msgsrv now read, and the one
	 * of them that a varDecl adds to; vars is null in main, where names are not checked.
	 */
	Ctype_name vars, params, locals, declaring;
	/**
	 * The msgsrvs, and the sends, which must each match one of them.
	 */
	CmethodInfo msgsrvs = new CmethodInfo(), sends = new CmethodInfo();
	/**
	 * The ?(...) read so far in the msgsrv.
	 */
	int choices;

	public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
		Translate.errors.add(new errorInfo(e.line, getErrorMessage(e, tokenNames)));
	}

	String typeOf(Token id) {
		if (vars == null)
			return "";
		for (Ctype_name c : new Ctype_name[] { locals, params, vars })
			if (c.Exist_name(id.getText()))
				return c.get_typeName_byName(id.getText()).getType().toString();
		Translate.errors.add(new errorInfo(id.getLine(), "undefined variable " + id.getText()));
		return "";
	}
}

compilationUnit
	:	c+=reactiveclass+ main EOF
		{
			for (methodInfo send : sends.getCollection())
				if (!msgsrvs.Exists_name(send.getName()))
					Translate.errors.add(new errorInfo(send.getLine(), "undefined msgsrv " + send.getName()));
				else if (msgsrvs.get_methodInfo_byName(send.getName()).verify_arg(send))
					Translate.errors.add(new errorInfo(send.getLine(), "wrong arguments for msgsrv " + send.getName()));
		}
		-> unit(classes={$c}, main={$main.st})
	;

reactiveclass
@init {
	List<Object> ntms = new ArrayList<Object>(), methods = new ArrayList<Object>();
	vars = declaring = new Ctype_name();
	params = locals = new Ctype_name();
}
	:	'reactiveclass' ID '(' INT ')' '{' ('statevars' '{' (v+=varDecl ';')* '}')?
		(m=msgsrv {ntms.add($m.ntm); methods.add($m.st);})* '}'
		-> reactiveclass(name={$ID.text}, size={$INT.text}, vars={$v}, ntms={ntms}, methods={methods})
	;

varDecl returns [type_name v]
	:	type ID ('=' value)?
		{
			$v = new type_name($type.st, $ID.text);
			declaring.add_typeName($v);
		}
		-> varDecl(v={$v}, sizes={$type.sizes}, value={$value.st}, ch={$value.ch}, defaults={!$v.getDefaultValue().isEmpty()})
	;

type returns [String sizes]
	:	('int' | 'boolean' | 'byte' | 'short' | 'float' | 'double' | 'String') ('[' (n=INT)? ']')*
		{
			if ($n != null)
				$sizes = $text.substring($text.indexOf('['));
		}
		-> template(t={$text.replaceAll("[\\s\\d]", "")}) "<t>"
	;

msgsrv returns [name_type_method ntm]
@init {
	params = declaring = new Ctype_name();
	locals = new Ctype_name();
	Ctype_name scalars = new Ctype_name(), arrays = new Ctype_name();
	choices = 0;
}
	:	'msgsrv' ID '(' (varDecl (',' varDecl)*)? ')'
		{
			methodInfo m = new methodInfo($ID.text, $ID.line);
			for (type_name p : params.getCollection()) {
				m.add_arg(p.getType().toString());
				(p.getType().toString().contains("[") ? arrays : scalars).add_typeName(p);
			}
			msgsrvs.add_methodInfo(m);
			$ntm = new name_type_method($ID.text, params, scalars, arrays, !params.getCollection().isEmpty());
			declaring = locals;
		}
		'{' s+=statement* '}'
		-> msgsrv(n={$ntm}, body={$s})
	;

statement returns [choice ch]
	:	varDecl ';' -> {$varDecl.st}
	|	variable '=' value ';' {$ch = $value.ch;} -> assign(target={$variable.st}, value={$value.st}, ch={$ch})
	|	'if' '(' expr ')' t=statement (options {greedy = true;} : 'else' e=statement)?
		-> ifStatement(c={$expr.st}, t={$t.st}, tc={$t.ch}, e={$e.st}, ec={$e.ch})
	|	'{' s+=statement* '}' -> block(s={$s})
	|	'broadcast' '(' send ')' ';' -> broadcast(send={$send.st})
	|	'unicast' '(' expr ',' send ')' ';' -> unicast(to={$expr.st}, send={$send.st})
	;

send
@init {
	methodInfo m = null;
	List<Object> args = new ArrayList<Object>();
}
	:	ID {sends.add_methodInfo(m = new methodInfo($ID.text, $ID.line));}
		'(' (a=expr {m.add_arg($a.type); args.add($a.st);} (',' a=expr {m.add_arg($a.type); args.add($a.st);})*)? ')'
		-> send(name={$ID.text}, args={args})
	;

value returns [choice ch]
	:	expr -> {$expr.st}
	|	'?' '(' e+=expr (',' e+=expr)* ')'
		{
			List<choice_index> alts = new ArrayList<choice_index>();
			for (Object alt : $e)
				alts.add(new choice_index(alts.size(), alt));
			$ch = new choice("choice" + choices++, alts.size());
		}
		-> choice(c={$ch}, alts={alts})
	;

expr returns [String type]
	:	u=unary {$type = $u.type;}
		((('||' | '&&' | '==' | '!=' | '<' | '>' | '<=' | '>=') {$type = "boolean";} | '+' | '-' | '*' | '/' | '%') unary)*
		-> template(t={$text}) "<t>"
	;

unary returns [String type]
	:	'!' unary {$type = "boolean";}
	|	'-' u=unary {$type = $u.type;}
	|	INT {$type = "int";}
	|	('true' | 'false') {$type = "boolean";}
	|	'self' {$type = "self";}
	|	variable {$type = $variable.type;}
	|	'(' expr ')' {$type = $expr.type;}
	;

variable returns [String type]
@init {
	int indexes = 0;
}
	:	ID ('[' expr ']' {indexes++;})*
		{
			String t = typeOf($ID);
			$type = t.substring(0, Math.max(0, t.length() - 2 * indexes));
		}
		-> template(t={$text}) "<t>"
	;

main
@init {
	vars = null;
	List<rebec_neighbours> rebecs = new ArrayList<rebec_neighbours>();
}
	:	'main' '{' (r+=rebec[rebecs])* '}' -> main(rebecs={rebecs}, lines={$r})
	;

rebec[List<rebec_neighbours> rebecs]
@init {
	rebec_neighbours r = null;
}
	:	c=ID id=ID '(' (n+=ID (',' n+=ID)*)? ')' ':' '(' (a+=expr (',' a+=expr)*)? ')' ';'
		{
			rebecs.add(r = new rebec_neighbours($id.text, new ArrayList<String>()));
			if ($n != null)
				for (Object neighbour : $n)
					r.setNeighborID(((Token) neighbour).getText());
		}
		-> rebec(r={r}, cls={$c.text}, args={$a})
	;

ID	:	('a'..'z' | 'A'..'Z' | '_') ('a'..'z' | 'A'..'Z' | '0'..'9' | '_')*;

INT	:	'0'..'9'+;

WS	:	(' ' | '\t' | '\r' | '\n')+ {$channel = HIDDEN;};

COMMENT	:	'/*' .* '*/' {skip();};

LINE_COMMENT	:	'//' ~('\n' | '\r')* {skip();};
