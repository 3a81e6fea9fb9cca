/*
 * Produces random lowercase words, phone numbers in the xxx-xxx-xxxx form and street addresses,
 * all drawn from one shared Random. The phone number and address are assembled from randDigits and
 * randWord.
 */
package pritaren.tests.accept_test1;

import java.util.Random;

/**
 * Random customer data for filling the dispatcher's fields by hand.
 */
public class Generator
{
	private Random random = new Random();

	public String randWord(int length)
	{
		StringBuffer word = new StringBuffer();
		for (int i = 0; i < length; i++)
			word.append((char) ('a' + random.nextInt(26)));
		return word.toString();
	}

	// xxx-xxx-xxxx, the form DispatcherImplementation.validateFields accepts
	public String randPhoneNumber()
	{
		return randDigits(3) + "-" + randDigits(3) + "-" + randDigits(4);
	}

	public String randAddress()
	{
		// House numbers run from 1 to 9999, because nextInt(9999) gives 0 to 9998.
		return (1 + random.nextInt(9999)) + " " + randWord(6) + " St.";
	}

	private String randDigits(int count)
	{
		StringBuffer digits = new StringBuffer();
		for (int i = 0; i < count; i++)
			digits.append(random.nextInt(10));
		return digits.toString();
	}
}
