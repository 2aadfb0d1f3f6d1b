package unnamed;

/**
 * Holder for an array with a single element.
 */
public class SingleValueHolder extends ArrayWrapper
{

	/**
	 * Starts as Text.EMPTY rather than null.
	 */
	public Text value = Text.EMPTY;

	/**
	 * Get an array containing single value.
	 *
	 * @return an array with the value
	 */
	@Override
	public Text[] getValues()
	{
		// A new array is built on every call, so changing it leaves value untouched.
		return new Text[] { value };
	}

	public void setValue(Text value)
	{
		this.value = value;
	}
}
