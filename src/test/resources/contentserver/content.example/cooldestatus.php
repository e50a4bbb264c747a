Cool first
Cool second
