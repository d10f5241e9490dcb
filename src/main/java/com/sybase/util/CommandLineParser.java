package com.sybase.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class CommandLineParser
{
	private static CommandLineOptionMetaData[] _commonOptions = {new CommandLineOptionMetaData("?", 0, -1)};

	public static CommandLineOption[] parse(String program, String[] args, CommandLineOptionMetaData[] cmds) throws IllegalArgumentException
	{
		ArrayList<CommandLineOption> result = new ArrayList<CommandLineOption>();
		for(int i=0; i < args.length; i++)
		{
			if(args[i] == null || args[i].isEmpty())
				continue;
			char curChar = args[i].charAt(0);
			CommandLineOptionMetaData cmd = null;
			if (curChar == '@')
			{
				// get command file data
				CommandLineOption[] entries;
				// An environment variable with the given name wins over a file of the same name,
				// so '@X' reads the file X only when no variable X is set.
				String envProp = System.getenv(stripArg(args[i].substring(1)));
                if (envProp != null)
                    entries = processEnvironmentVariable(program, stripArg(Fortify.cleanse(envProp)), cmds);
                else
                    entries = processCommandFile(program, Fortify.cleanse(stripArg(args[i].substring(1))), cmds);
				if (entries != null)
				{
					for (int e = 0; e < entries.length; e++)
						result.add(entries[e]);
				}
			}
			else
			{
				if (curChar == '-' || curChar == '/')
				{
					// try _commonOptions before cmds
					cmd = findOption(args[i], _commonOptions);
					if (cmd == null)
						cmd = findOption(args[i], cmds);
				}
				else
				{
					// See if this program allows anonymous "non-options"
					for(int j=0; j < cmds.length; j++)
					{
						if (cmds[j].type == 6)
						{
							cmd = cmds[j];
							break;
						}
					}
				}
				 
				if(cmd == null)
				{
					// is there a default non-option?
					for(int j=0; j < cmds.length; j++)
					{
						if (cmds[j].type == 3)
						{
							cmd = cmds[j];
							break;
						}
					}
				}
				
				// There is a command line argument we do not recognize
				if(cmd == null)
				{
					throw new IllegalArgumentException(CommandLineResourcesBase.getBundle().get("M1", args[i]));
				}

				CommandLineOption temp = null;
				String val;
				if (cmd.type == 3)
				{
					// if the default flag is present, then the entire command line is considered to be the default value
					StringBuffer sbVal = new StringBuffer();
					// Consumes every remaining arg, joined with single spaces, so nothing after
					// the default value is parsed as an option.
					for(; i < args.length; i++)
					{
						if (sbVal.length() != 0)
							sbVal.append(" ");
						sbVal.append(args[i]);
					}

					val = sbVal.toString();
				}
				else
				{
					val = stripOptionPrefix(cmd.option, args[i]);
					// Type 0 is a flag and never takes a value; other types may take it from the
					// next arg, as in "-plugin test".
					if (cmd.type != 0 && val == null)
					{ // check to see if the next argument contains the value
						if (i >= args.length-1)
						{
							throw new IllegalArgumentException(CommandLineResourcesBase.getBundle().get("M2", args[i]));
						}
						val = stripArg(args[++i]);
					}
				}

				if (cmd.type == 2)
				{	// integer value
					try
					{
						int a = Integer.parseInt(val);
						temp = new CommandLineOption(cmd.id, a);
					}
					catch (NumberFormatException e)
					{
						throw new IllegalArgumentException(CommandLineResourcesBase.getBundle().get("M6", cmd.option));
					}
				}
				else if (cmd.type == 4)
				{	// memory size with optional 'k' or 'm' suffix
					int scale;
					// val is non-null here, but an empty value would throw
					// StringIndexOutOfBoundsException. "64k" gives 65536 and "2m" gives 2097152;
					// the product is not checked for int overflow.
					char ch = val.charAt(val.length() -1);
					if( ch == 'k' || ch == 'K' )
					{
						scale = 1024;
						val = val.substring(0, val.length() - 1);
					}
					else if( ch == 'M' || ch == 'm' )
					{
						scale = 1024 * 1024;
						val = val.substring(0, val.length() - 1);
					}
					else
					{
						scale = 1;
					}

					try
					{
						int scaledval = scale * Integer.parseInt( val );
						temp = new CommandLineOption(cmd.id, scaledval);
					}
					catch (NumberFormatException e)
					{
						throw new IllegalArgumentException(CommandLineResourcesBase.getBundle().get("M6", cmd.option));
					}
				}
				else if (cmd.type == 5)
				{	// build out protocol list
					temp = parseComlinks(cmd.id, val);
				}
				else // all other types keep the value as a string
					temp = new CommandLineOption(cmd.id, val);

				// parseComlinks returns null when no protocol is found, and nothing is added then.
				if(temp != null)
					result.add(temp);
			}
		}

		return result.toArray(new CommandLineOption[0]);
	}

	/**
	 * Parses a comma-separated protocol list such as "tcp(host=a;port=1),ssl" into a linked chain
	 * of ProtocolOption, returning the head or null. Parentheses nested inside a value are kept in
	 * the value, so "x(k=f(a;b))" gives k = "f(a;b)".
	 */
	public static ProtocolOption parseComlinks(final int id, final String val)
	{
		// parsing state:
		//	0 - outside of anything
		//	1 - inside protocol name
		//	2 - inside protocol arguments, expecting an argument key
		//	3 - inside argument key
		//	4 - trailing space after argument key
		//	5 - leading space in argument value
		//	6 - argument value
		//	8 - outside the parenthesis

		int protocolStart = -1;
		int argKeyStart = -1, argKeyEnd = -1;
		int argValueStart = -1, argValueEnd = -1;
		// State 7 is unused.
		int pState = 0;
		int roundParens = 0;		// nesting depth of parentheses inside an argument value
		
		ArrayList<String> argKeys = new ArrayList<String>();
		ArrayList<String> argValues = new ArrayList<String>();

		ProtocolOption currHead = null;		// reference to the current head of the protocol objects
		ProtocolOption result = null;		// return the original root node of the list

		boolean bFinishArg = false;
		boolean bFinishProtocol = false;
		String protocolName = null, protocolArg = null;
		String argKey = null, argValue = null;
		
		for(int ix = 0; ix < val.length(); ix++)
		{
			char ch = val.charAt(ix);
			switch (pState)
			{
				case 0:		// outside of anything
					if (Character.isWhitespace(ch) || ch == ',')
						continue;

					pState = 1;		// at the beginning of a protocol
					protocolStart = ix;
					argKeyStart = ix;

					break;	// break from the switch; continue processing in next state

				case 1:		// inside the protocol name
					if (ch == '(' || ch == '{')
					{	// in protocol arguments
						protocolName = val.substring(protocolStart, ix);
						pState = 2;
						break;
					}
					else if (ch == ',')
					{	// protocol without arguments, next protocol follows
						protocolName = val.substring(protocolStart, ix);
						bFinishProtocol = true;
						pState = 0;
						break;
					}
					else
						break;

				case 2:		// at the beginning of protocol arguments
					if (Character.isWhitespace(ch))
						continue;

					if (ch == ')' || ch == '}')
					{	// exit protocol arguments
						// protocolArg spans the whole protocol text, from the name through the
						// closing bracket.
						protocolArg = val.substring(protocolStart, ix + 1);
						bFinishProtocol = true;
						pState = 8;
						break;
					}
					else
					{	// found an argument key
						argKeyStart = ix;
						pState = 3;
						break;
					}

				case 3:		// inside the argument key
					if (Character.isWhitespace(ch))
					{
						// Moved past the end of key
						argKeyEnd = ix;
						argKey = val.substring(argKeyStart, argKeyEnd);
						pState = 4;
						break;
					}
					if (ch == ')' || ch == '}')
					{	// exit protocol arguments
						protocolArg = val.substring(protocolStart, ix + 1);
						bFinishProtocol = true;
						pState = 8;
						break;
					}
					// A key with no value reached before ')' is dropped, since only state 6
					// records arguments.
					if (ch == '=')
					{
						argKeyEnd = ix;
						argKey = val.substring(argKeyStart, argKeyEnd);
						pState = 5;
					}

					break;

				case 4:		// inside trailing whitespace after argument key; look for '='
					if (ch == '=')
						pState = 5;

					break;

				case 5:		// inside leading whitespace of argument value, skip it
					if (!Character.isWhitespace(ch))
					{
						argValueStart = ix;
						pState = 6;
					}

					break;

				case 6:		// inside the ProtocolArgument value; look for delimiters ';' or ')' or '}'
					if (ch == ';')
					{	// argument delimiter
						// A ';' inside nested parentheses belongs to the value, not the argument
						// list.
						if (roundParens > 0)
							continue;		// skip this character
						argValueEnd = ix;
						argValue = val.substring(argValueStart, argValueEnd);

						bFinishArg = true;
						pState = 2;
					}
					else if (ch == '(' || ch == '{')
					{
						roundParens++;
					}
					else if (ch == ')' || ch == '}')
					{	// end of arguments
						if (roundParens > 0)
						{
							roundParens--;
							continue;
						}
						argValueEnd = ix;
						argValue = val.substring(argValueStart, argValueEnd);

						bFinishArg = bFinishProtocol = true;
						protocolArg = val.substring(protocolStart, ix+1);
						pState = 8;
					}
					break;

				case 8:		// outside the parenthesis; look for next protocol ','
					if (ch == ',')
						pState = 0;

					break;
			}

			// These flags are handled after the switch so the argument is stored before the
			// protocol that uses it is built.
			if (bFinishArg)
			{
				bFinishArg = false;

				argKeys.add(argKey);
				argValues.add(argValue);
			}

			if (bFinishProtocol)
			{
				bFinishProtocol = false;

				String[] keys = new String[argKeys.size()];
				String[] values = new String[argValues.size()];
				// trim all values, remove leading/trailing whitespace
				for (int i = 0; i < argKeys.size(); i++)
				{
					keys[i] = argKeys.get(i).trim();
					values[i] = argValues.get(i).trim();
				}
				// keys and values always have the same length because they are added in pairs.
				ProtocolOption entry = new ProtocolOption(id, protocolArg, protocolName, keys, values);
				protocolName = null;
				protocolArg = null;
				protocolStart = -1;
				argKeyStart = argKeyEnd = -1;
				argValueStart = argValueEnd = -1;
				argKey = argValue = null;

				// Add the current protocol object to the linked list
				if (currHead != null)
					currHead.setNextProtocol(entry);
				currHead = entry;
				if (result == null)
					result = currHead;
				
				argKeys.clear();
				argValues.clear();
			}
		}

		// A trailing name with no brackets, as in "a,b", ends the loop still in state 1 and is
		// added here with empty arguments.
		if ((pState == 1))
		{	// protocol name must not contain any args
			protocolName = val.substring(protocolStart);
			ProtocolOption entry = new ProtocolOption(id, null, protocolName, new String[0], new String[0]);
			if (currHead != null)
				currHead.setNextProtocol(entry);
			currHead = entry;
			if (result == null)
				result = currHead;
		}

		return result;

	}

	/**
	 * Splits text the way a shell would and parses the parts as if they were command-line
	 * arguments.
	 */
	private static CommandLineOption[] processEnvironmentVariable(String program, String envText, CommandLineOptionMetaData[] cmds) throws IllegalArgumentException
	{
		String[] cmdline = split(envText);
		return parse(program, cmdline, cmds);
	}

	private static CommandLineOption[] processCommandFile(String program, String file, CommandLineOptionMetaData[] cmds) throws IllegalArgumentException
	{
		CommandFileReader rd = null;
		byte[] bytes = null;

		try
		{
			bytes = FileUtil.readFileBytes(new File(file));
			// An encrypted command file that fails to decrypt is reported with M3 instead of M5.
			if (CC.isEncrypted(bytes))
			{
				bytes = CC.decrypt(bytes);
				if (bytes == null)
					throw new IllegalArgumentException(CommandLineResourcesBase.getBundle().get("M3", file));
			}
		}
		catch(FileNotFoundException ex)
		{
			throw new IllegalArgumentException(CommandLineResourcesBase.getBundle().get("M4", file));
		}
		catch(IOException ex)
		{	// ignore, error reported below
		}

		if (bytes == null)
			throw new IllegalArgumentException(CommandLineResourcesBase.getBundle().get("M5", file));

		try
		{
			rd = new CommandFileReader(file, program, bytes);

			StringBuilder envText = new StringBuilder(1024);
			String line;
			// Non-blank lines are trimmed and joined with single spaces, so line breaks act only
			// as separators.
			while((line = rd.readLine()) != null)
			{
				// Remove leading and trailing whitespace.
				line = line.trim();
				if (line.isEmpty())
					continue;

				if (envText.length() > 0)
					envText.append(" ");
				envText.append(line);			// build environment variable
			}

			return processEnvironmentVariable(program, envText.toString(), cmds);
		}
		catch(IOException ex)
		{
			throw new IllegalArgumentException(CommandLineResourcesBase.getBundle().get("M5", file));
		}
		finally
		{
			if (rd != null)
			{
				try
				{
					rd.close();
				}
				catch(IOException ex)
				{
					// ignore
				}
			}
		}
	}
	
	/**
	 * Splits on whitespace outside double quotes. The quotes stay in each token, for example 'a "b
	 * c"' gives a and "b c" with the quotes; stripArg removes them later.
	 */
	public static String[] split(String str)
	{
		ArrayList<String> al = new ArrayList<String>();
		int pState = 0;
		int len = str.length();
		int iCurStart = -1;
		int iCurEnd = -1;
		
		for(int ix = 0; ix < len; ix++)
		{
			char ch = str.charAt(ix);
			switch(pState)
			{
			case 0:		// outside of a string
				if(Character.isWhitespace(ch))
					continue;
	
				iCurStart = ix;
				if (ch == '\"')
				{
					pState = 1;
					continue;
				}

				pState = 2;
				break;	// break from switch, start processing in next state
				
			case 1:		// inside a string enclosed in quotes
				if (ch == '\"')
				{
					// After a closing quote, state 2 lets the token go on until whitespace, so a"b
					// c"d forms one token.
					pState = 2;
					continue;
				}
				break;
			case 2:		// inside a string (not enclosed in quotes)
				if (Character.isWhitespace(ch))
				{
					iCurEnd = ix;
					// create the new string and add it to the array list
					al.add(str.substring(iCurStart, iCurEnd));
					iCurStart = iCurEnd = -1;
					pState = 0;
				}
				else if (ch == '\"')
					pState = 1;

				break;
			}
		}
		
		// The last token has no whitespace after it, so it is added here; an unclosed quote runs
		// to the end of the string.
		if(iCurStart != -1)
		{
			String s = str.substring(iCurStart).trim();
			if (s.length() != 0)
				al.add(s);
		}
		return al.toArray(new String[0]);
	}
	
	/**
	 * option keeps its leading '-' or '/', so compares start at index 1 and are case-insensitive.
	 * The search stops at the first type 3 entry, so entries listed after it are never matched. A
	 * type 6 entry matches any option that no earlier entry matched.
	 */
	private static CommandLineOptionMetaData findOption(String option, CommandLineOptionMetaData[] cmds)
	{
		CommandLineOptionMetaData defaultCmd = null;

		for(int i=0; i < cmds.length; i++)
		{
			// a default option takes the whole command line; stop searching
			if(cmds[i].type == 3)
			{
				defaultCmd = cmds[i];
				break;
			}

			int cmplen = cmds[i].option.length();
			if (cmds[i].type == 0)
			{	// boolean options must match exactly
				if (option.length()-1 != cmplen)
					continue;
			}
			if (cmplen > 0 && cmds[i].option.regionMatches(true, 0, option, 1, cmplen))
			{
				// A non-flag prefix match needs '=' or '#' next, so "-inputx" does not match
				// "input".
				if (cmds[i].type != 0 && option.length()-1 > cmplen)
				{	// check for the '=' char
					char ch = option.charAt(cmplen+1);
					if (ch != '=' && ch != '#')
						continue;
				}
				return cmds[i];
			}
			else if (cmds[i].type == 6)
				return cmds[i];
		}

		return defaultCmd;
	}

	private static String stripOptionPrefix(String prefix, String option)
	{
		// "-Tds4.0"
		// "-input=test"
		// "-plugin test"
		if (prefix.isEmpty())
			return option;

		String value = null;
		// Example: prefix "input", option "-input=test"; index 6 is '=', so the value is "test".
		// "-Tds4.0" with prefix "T" gives "ds4.0".
		int index = prefix.length() + 1;		// add 1 for the option prefix (-,/)

		if(index < option.length())
		{
			char ch = option.charAt(index);
			if (ch == '=' || ch == '#')
				index++;		// adjust the starting location by 1 extra character

			value = option.substring(index).trim();
			if (value.isEmpty())
				value = null;
		}

		return value;
	}
	
	// strip enclosing quotes if found, then remove leading and trailing white space
	private static String stripArg(String arg)
	{
		String result = arg;
		int len = arg.length();

		// Needs len > 2, so "" is kept as it is and is not reduced to an empty string.
		if ((len > 2) && (arg.charAt(0) == '\"') && (arg.charAt(len - 1) == '\"'))
			result = arg.substring(1, len-1);

		result = result.trim();

		return result;
	}

	private static boolean dbgEnabled()
	{
		return false;
	}

}
